/*
 * Paints a speech-bubble background for a popup's content view: a white rounded rectangle with a
 * triangular arrow pointing at the centre of an anchor view. The arrow's edge depends on where
 * that centre lies relative to the content, and the same edge gets padding so children clear the
 * arrow. Afterwards the popup's window is dimmed slightly behind.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Needs both views measured and placed on screen, which holds by the time a global-layout callback
 * runs.
 */
public final class PopupArrowDrawer implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Context context;
    public final View contentView;
    public final PopupWindow popupWindow;
    public final View anchorView;

    public PopupArrowDrawer(View contentView, View anchorView, Context context, PopupWindow popupWindow) {
        this.contentView = contentView;
        this.anchorView = anchorView;
        this.context = context;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onGlobalLayout() {
        View contentView = this.contentView;
        View anchorView = this.anchorView;
        Context context = this.context;

        Bitmap backgroundBitmap;
        Canvas canvas;
        int paddingLeft;
        int paddingTop;
        int paddingRight;
        int paddingBottom;
        int radius;
        int margin;
        int anchorPoint[];
        int contentViewPoint[];
        int contentWidth;
        int contentHeight;

        Paint contentPaint = new Paint();
        contentPaint.setColor(Color.WHITE);
        contentPaint.setStyle(Paint.Style.FILL);

        Paint anchorPaint= new Paint();
        anchorPaint.setColor(Color.RED);
        anchorPaint.setStyle(Paint.Style.FILL);


        paddingLeft = 0;
        paddingTop = 0;
        paddingRight = 0;
        paddingBottom = 0;
        // Both sizes must be nonzero, since Bitmap.createBitmap below rejects a zero width or
        // height.
        contentWidth = contentView.getMeasuredWidth();
        contentHeight = contentView.getMeasuredHeight();
        radius = (int) context.getResources().getDimension(DimenRes2.ess_radio_button_conner_radius);

        // Converts the anchor's centre into the content view's coordinates, e.g. an anchor at
        // screen x 400 and width 80, with the content at x 300, gives 400 + 40 - 300 = 140.
        anchorPoint = new int[2];
        anchorView.getLocationOnScreen(anchorPoint);

        anchorPoint[0] = anchorPoint[0] + (anchorView.getMeasuredWidth() / 2);
        anchorPoint[1] = anchorPoint[1] + (anchorView.getMeasuredHeight() / 2);
        contentViewPoint = new int[2];
        contentView.getLocationOnScreen(contentViewPoint);
        anchorPoint[0] = anchorPoint[0] - contentViewPoint[0];
        anchorPoint[1] = anchorPoint[1] - contentViewPoint[1];



        // Sets the arrow's half-width and roughly its depth, and the padding reserved on the side
        // that carries it.
        margin = (int) context.getResources().getDimension(DimenRes2.rui_margin);
        backgroundBitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_4444);
        canvas = new Canvas(backgroundBitmap);

        Path trianglePath = new Path();

        // An anchor centre horizontally within the content puts the arrow on the top or bottom
        // edge; otherwise it goes on the right edge when past the content's width, else on the
        // left.
        if (anchorPoint[0] <= contentWidth && anchorPoint[0] >= 0) {
            // Only an anchor below the content's bottom gets a bottom arrow; any other vertical
            // position, including inside the content, gets a top arrow. E.g. height 200 and anchor
            // y 350 puts the tip at (x, 200) with the base corners margin+1 pixels higher.
            if (anchorPoint[1] > contentHeight) {
                paddingBottom = margin;
                trianglePath.moveTo((float) anchorPoint[0], contentHeight);
                trianglePath.lineTo(anchorPoint[0] + margin, contentHeight - margin - 1);
                trianglePath.lineTo(anchorPoint[0] - margin, contentHeight - margin - 1);
                trianglePath.lineTo(anchorPoint[0], contentHeight);
            } else {
                paddingTop = margin;
                trianglePath.moveTo(anchorPoint[0], 0);
                trianglePath.lineTo(anchorPoint[0] + margin, margin + 1);
                trianglePath.lineTo(anchorPoint[0] - margin, margin + 1);
                trianglePath.lineTo(anchorPoint[0], 0);
            }
        } else {
            if (anchorPoint[0] > contentWidth) {
                paddingRight = margin;
                trianglePath.moveTo(contentWidth, anchorPoint[1]);
                trianglePath.lineTo(contentWidth - margin - 1, anchorPoint[1] + margin);
                trianglePath.lineTo(contentWidth - margin - 1, anchorPoint[1] - margin);
                trianglePath.lineTo(contentWidth, anchorPoint[1]);
            } else {
                paddingLeft = margin;
                trianglePath.moveTo(0, anchorPoint[1]);
                trianglePath.lineTo(margin + 1, anchorPoint[1] + margin);
                trianglePath.lineTo(margin + 1, anchorPoint[1] - margin);
                trianglePath.lineTo(0, anchorPoint[1]);
            }
        }
        //Draw background for bubble


        float left = paddingLeft + radius;
        float top = paddingTop + radius;
        float right = contentWidth - paddingRight - radius;
        float bottom = contentHeight - paddingBottom - radius;
        // Two overlapping rectangles, one narrowed by the radius horizontally and one vertically,
        // plus four corner circles, form the rounded rectangle without drawing arcs.
        canvas.drawRect(paddingLeft + radius, paddingTop, contentWidth - paddingRight - radius,
                contentHeight - paddingBottom, contentPaint);
        canvas.drawRect(paddingLeft, paddingTop + radius, contentWidth - paddingRight,
                contentHeight - paddingBottom - radius, contentPaint);
        canvas.drawCircle(left, top, radius, contentPaint);
        canvas.drawCircle(left, bottom, radius, contentPaint);
        canvas.drawCircle(right, top, radius, contentPaint);
        canvas.drawCircle(right, bottom, radius, contentPaint);


        contentView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Drawn in the same colour as the body, so the arrow merges into the bubble.
        canvas.drawPath(trianglePath, contentPaint);
        contentView.setBackground(new BitmapDrawable(context.getResources(), backgroundBitmap));
        // Dims behind the popup's own window by changing its root view's layout params;
        // updateViewLayout applies the flag and the 0.075 amount.
        View container = this.popupWindow.getContentView().getRootView();
        WindowManager wm = (WindowManager)popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams)container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.075f;
        wm.updateViewLayout(container, p);
    }
}
