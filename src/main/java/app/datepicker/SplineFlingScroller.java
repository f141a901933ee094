/*
 * Computes fling and fixed-length scroll motion. fling turns a velocity into a duration and travel
 * distance through log and exp of a spline deceleration, then clamps the end point into the given
 * bounds; with flywheel on, it first adds the speed of a still-running motion heading the same
 * way. startScroll just records a move by a given delta and its duration. The static block fills
 * two 101-entry spline tables once per class load, and ViscousFluidInterpolator is the easing used
 * when no interpolator is passed in.
 */
package app.datepicker;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import app.util.StringUtils;

public class SplineFlingScroller {
    /**
     * Ratio of the logarithms of 0.78 and 0.9, about 2.358; the exponents in fling divide by
     * DECELERATION_RATE minus 1, which is therefore positive.
     */
    public static float DECELERATION_RATE;
    /**
     * Indexed by hundredths: entry i holds the value for alpha = i/100, and entry 100 is fixed at
     * 1.
     */
    public static final float[] SPLINE_POSITION = new float[101];
    public static final float[] SPLINE_TIME = new float[101];
    public float deceleration;
    public final float dpi;
    public int duration;
    public float durationReciprocal;
    public float physicalCoeff;
    public int distance;
    public boolean finished;
    public float deltaX;
    public float deltaY;
    public float velocity;
    public float currentVelocity;
    public long startTime;
    public int finalX;
    public int finalY;
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public final Interpolator interpolator;
    /**
     * 0 after startScroll and 1 after fling; fling reads it to choose which speed a running motion
     * has.
     */
    public int mode;
    public int startX;
    public int startY;
    public int overscrollX;
    public int overscrollY;
    public boolean flywheel;

    // Precomputes the spline position and time tables by bisection.
    static {
        float x_min = 0.0f;
        float y_min = 0.0f;

        // x_min and y_min are not reset for each entry, so every bisection starts from the
        // previous solution; this relies on alpha growing with i.
        for(int i = 0; i < 100; ++i) {
            float alpha = (float)i / 100.0F;
            float x_max = 1.0F;

            float y_max;
            float tx;
            float tangent;
            while(true) {
                tx = x_min + (x_max - x_min) / 2.0F;
                tangent = 3.0F * tx * (1.0F - tx);
                float time = tx * tx * tx + (0.175F * (1.0F - tx) + 0.35000002F * tx) * tangent;
                // Stops once the curve value is within 1e-05 of alpha, then stores the other
                // coordinate of the same parameter tx as the position.
                if (Math.abs(time - alpha) < 1e-05) {
                    SPLINE_POSITION[i] = ((1.0F - tx) * 0.5F + tx) * tangent + tx * tx * tx;
                    y_max = 1.0F;

                    // Second bisection on a curve with weights 0.5 and 1; its matching coordinate
                    // with weights 0.175 and 0.35 becomes the time entry.
                    while(true) {
                        tx = y_min + (y_max - y_min) / 2.0F;
                        tangent = 3.0F * tx * (1.0F - tx);
                        float dx = tx * tx * tx + (0.5F * (1.0F - tx) + tx) * tangent;
                        if (Math.abs(dx - alpha) < 1e-05) {
                            SPLINE_TIME[i] = (tx * 0.35000002F + (1.0F - tx) * 0.175F) * tangent + tx * tx * tx;
                            break;
                        }

                        if (dx > alpha) {
                            y_max = tx;
                        } else {
                            y_min = tx;
                        }
                    }
                    break;
                }

                // A value above alpha means tx overshot, so the upper bound moves down; otherwise
                // the lower bound moves up.
                if (time > alpha) {
                    x_max = tx;
                } else {
                    x_min = tx;
                }
            }
        }

        SPLINE_POSITION[100] = SPLINE_TIME[100] = 1.0F;
        DECELERATION_RATE = (float)(Math.log(0.78) / Math.log(0.9));
    }

    /**
     * Instance initializer that runs before the constructor body; getSplineDeceleration and fling
     * use this field.
     */
    public float friction = ViewConfiguration.getScrollFriction();

    /**
     * Zero velocity gives the log of 0, negative infinity, which makes both the duration and the
     * distance in fling come out as 0.
     */
    public final double getSplineDeceleration(float velocity) {
        return Math.log(0.35F * Math.abs(velocity) / (this.friction * this.physicalCoeff));
    }

    public SplineFlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        this.finished = true;
        if (interpolator == null) {
            this.interpolator = new SplineFlingScroller.ViscousFluidInterpolator();
        } else {
            this.interpolator = interpolator;
        }

        // density times 160 is pixels per inch, so deceleration and physicalCoeff scale with
        // screen density.
        this.dpi = context.getResources().getDisplayMetrics().density * 160.0F;
        this.deceleration = 386.0878F * this.dpi * ViewConfiguration.getScrollFriction();
        this.flywheel = flywheel;
        this.physicalCoeff = 386.0878F * this.dpi * 0.84F;
    }

    /**
     * durationReciprocal is computed in float, so a duration of 0 makes it Infinity rather than
     * throwing.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        this.mode = 0;
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        this.finalX = startX + dx;
        this.finalY = startY + dy;
        this.deltaX = (float)dx;
        this.deltaY = (float)dy;
        this.durationReciprocal = 1.0F / (float)this.duration;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        float dx;
        float dy;
        float distance;
        float ratio;
        float velocityScaleX;
        // With flywheel on and a motion still running, dx first holds that motion's speed:
        // currentVelocity in fling mode, otherwise velocity less deceleration times elapsed ms
        // over 2000. dy and distance hold the running motion's x and y span. The speed is added
        // along that direction only when both new velocity components share its signs.
        if (this.flywheel && !this.finished) {
            dx = this.mode == 1 ? this.currentVelocity : this.velocity - this.deceleration * (float)((int)(AnimationUtils.currentAnimationTimeMillis() - this.startTime)) / 2000.0F;
            dy = (float)(this.finalX - this.startX);
            distance = (float)(this.finalY - this.startY);
            ratio = (float)Math.hypot((double)dy, (double)distance);
            velocityScaleX = dy / ratio;
            float velocityScaleY = distance / ratio;
            if (Math.signum((float)velocityX) == Math.signum(velocityScaleX * dx) && Math.signum((float)velocityY) == Math.signum(velocityScaleY * dx)) {
                velocityX = (int)((float)velocityX + velocityScaleX * dx);
                velocityY = (int)((float)velocityY + velocityScaleY * dx);
            }
        }

        this.mode = 1;
        this.finished = false;
        // From here on dx is the speed, the hypotenuse of both components, and dy and distance
        // become its x and y direction factors.
        dx = (float)Math.hypot((double)velocityX, (double)velocityY);
        this.velocity = dx;
        this.duration = (int)(1000.0D * Math.exp(this.getSplineDeceleration(dx) / (DECELERATION_RATE - 1.0D)));
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        // For zero speed both factors default to 1, and since duration and distance are then 0 the
        // end points equal the start.
        dy = dx == 0.0F ? 1.0F : (float)velocityX / dx;
        distance = dx == 0.0F ? 1.0F : (float)velocityY / dx;
        double totalDistance = Math.exp((double)DECELERATION_RATE / (DECELERATION_RATE - 1.0D) * this.getSplineDeceleration(dx));
        totalDistance *= (double)(this.friction * this.physicalCoeff);
        // dx is a magnitude here, so this stores totalDistance truncated to int for any nonzero
        // speed and 0 for none.
        this.distance = (int)(totalDistance * (double)Math.signum(dx));
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        // Each end point moves totalDistance along its factor, rounded, then is clamped with min
        // before max, so min wins if it exceeds max; e.g. start 100, travel 250, bounds 0 to 300
        // give 300.
        this.finalX = startX + (int)Math.round(totalDistance * (double)dy);
        this.finalX = Math.min(this.finalX, this.maxX);
        this.finalX = Math.max(this.finalX, this.minX);
        this.finalY = startY + (int)Math.round(totalDistance * (double)distance);
        this.finalY = Math.min(this.finalY, this.maxY);
        this.finalY = Math.max(this.finalY, this.minY);
    }

    /**
     * Easing curve built from two pieces of viscousFluid, scaled so that input 1 maps to 1.
     */
    static class ViscousFluidInterpolator implements Interpolator {
        public static final float VISCOUS_FLUID_NORMALIZE;
        public static final float VISCOUS_FLUID_OFFSET;

        public static float viscousFluid(float x) {
            // Input is stretched by 8; below 1 after stretching, that is input under 0.125, it
            // uses x minus (1 - e^-x), otherwise blend of 1, e^(1-x) and two fixed weights.
            x *= 8.0F;
            float valueExp;
            if (x < 1.0F) {
                valueExp = x - (1.0F - (float)Math.exp((double)(-x)));
            } else {
                valueExp = StringUtils.blend(1.0F, (float)Math.exp((double)(1.0F - x)), 0.63212055F, 0.36787945F);
            }

            return valueExp;
        }

        @Override // android.view.animation.Interpolator
        public float getInterpolation(float input) {
            float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
            // Only positive results get the offset, so input 0 still maps to 0.
            if (interpolated > 0.0F) {
                interpolated += VISCOUS_FLUID_OFFSET;
            }

            return interpolated;
        }

        static {
            // NORMALIZE scales viscousFluid(1) to 1, and OFFSET is what remains from 1 after that
            // scaling, at or near 0 after float rounding.
            VISCOUS_FLUID_NORMALIZE = 1.0F / viscousFluid(1.0F);
            VISCOUS_FLUID_OFFSET = 1.0F - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0F);
        }

        public ViscousFluidInterpolator() {
        }
    }
}
