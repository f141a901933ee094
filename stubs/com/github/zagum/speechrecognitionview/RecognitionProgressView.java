// Stand-in for com.github.zagum.speechrecognitionview.RecognitionProgressView
// (Android-SpeechRecognitionView), which no registry reachable here serves. Written from the app's
// callers (the chat's speech input): a row of coloured round bars that move gently while idle and
// follow the speaker's loudness while a SpeechRecognizer listens. The view becomes the recognizer's
// listener and passes every event on to the listener the app sets.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

public class RecognitionProgressView extends View implements RecognitionListener {
    private static final int BARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private SpeechRecognizer speechRecognizer;
    private RecognitionListener recognitionListener;
    private int[] colors = {Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY};
    private int[] barMaxHeights = {20, 20, 20, 20, 20};
    private float circleRadius = 5;
    private float spacing = 11;
    private float idleAmplitude = 3;
    /**
     * Kept but never used in drawing, because the stub has no rotating animation; the library
     * turns the dots around a circle of this radius after speech ends, while it waits for results.
     */
    private float rotationRadius = 25;
    private boolean animating;
    private boolean speaking;
    /** Loudness of the last onRmsChanged, 0..1. */
    private float level;

    public RecognitionProgressView(Context context) {
        this(context, null);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Makes this view the recognizer's listener; events go on to the one set by setRecognitionListener. */
    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        speechRecognizer = recognizer;
        speechRecognizer.setRecognitionListener(this);
    }

    public void setRecognitionListener(RecognitionListener listener) {
        recognitionListener = listener;
    }

    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
        }
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        if (heights != null && heights.length > 0) {
            barMaxHeights = heights.clone();
        }
    }

    public void setCircleRadiusInDp(int radius) {
        circleRadius = radius;
    }

    public void setSpacingInDp(int spacing) {
        this.spacing = spacing;
    }

    public void setIdleStateAmplitudeInDp(int amplitude) {
        idleAmplitude = amplitude;
    }

    public void setRotationRadiusInDp(int radius) {
        rotationRadius = radius;
    }

    /** Starts the animation. */
    public void play() {
        animating = true;
        invalidate();
    }

    /** Stops the animation; the bars rest as dots. */
    public void stop() {
        animating = false;
        speaking = false;
        level = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = circleRadius * density;
        float gap = spacing * density;
        float width = BARS * 2 * radius + (BARS - 1) * gap;
        float left = (getWidth() - width) / 2f;
        float centerY = getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < BARS; i++) {
            float maxHeight = barMaxHeights[i % barMaxHeights.length] * density;
            float height;
            if (!animating) {
                height = 2 * radius;
            } else if (speaking) {
                height = Math.max(2 * radius, maxHeight * level);
            } else {
                double phase = now / 150.0 + i;
                height = 2 * radius + (float) ((Math.sin(phase) + 1) * idleAmplitude * density);
            }
            float x = left + i * (2 * radius + gap);
            rect.set(x, centerY - height / 2f, x + 2 * radius, centerY + height / 2f);
            paint.setColor(colors[i % colors.length]);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        if (animating) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (recognitionListener != null) {
            recognitionListener.onReadyForSpeech(params);
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        speaking = true;
        if (recognitionListener != null) {
            recognitionListener.onBeginningOfSpeech();
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // rmsdB runs from about -2 (silence) to 10 (loud speech)
        level = Math.max(0f, Math.min(1f, (rmsdB + 2f) / 12f));
        if (recognitionListener != null) {
            recognitionListener.onRmsChanged(rmsdB);
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (recognitionListener != null) {
            recognitionListener.onBufferReceived(buffer);
        }
    }

    @Override
    public void onEndOfSpeech() {
        // The bars go back to the idle wave here, whereas the library starts its
        // transform-and-rotate animation at this point.
        speaking = false;
        level = 0;
        if (recognitionListener != null) {
            recognitionListener.onEndOfSpeech();
        }
    }

    @Override
    public void onError(int error) {
        speaking = false;
        level = 0;
        if (recognitionListener != null) {
            recognitionListener.onError(error);
        }
    }

    @Override
    public void onResults(Bundle results) {
        speaking = false;
        level = 0;
        if (recognitionListener != null) {
            recognitionListener.onResults(results);
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (recognitionListener != null) {
            recognitionListener.onPartialResults(partialResults);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        if (recognitionListener != null) {
            recognitionListener.onEvent(eventType, params);
        }
    }
}
