/*
 * Saves and restores a view's size, translation, scale and alpha as holders stored in the view's
 * own tags, one per state id. It can also animate a view from its present values to a saved state.
 * A typical flow saves or edits a target state with the chained setters, calls animateTo, then
 * starts the returned animator, which is built here but never started. Holders last as long as the
 * view unless clearState removes them.
 */
package com.belrevel.surelive;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public class ViewStateHolder {

    /**
     * Tag keys are resource ids because View.setTag(int, Object) rejects keys that are not
     * application resource ids.
     */
    static final int TAG_ORIGIN = R.id.state_origin;
    static final int TAG_THUMB = R.id.state_thumb;
    static final int TAG_DEFAULT = R.id.state_default;
    static final int TAG_CURRENT = R.id.state_current;
    static final int TAG_TEMP = R.id.state_temp;
    static final int TAG_TOUCH_DRAG = R.id.state_touch_drag;
    static final int TAG_EXIT = R.id.state_exit;
    static final int TAG_TOUCH_SCALE = R.id.state_touch_scale;
    /**
     * The tag key this holder was created for; copyState assigns a new one without storing the
     * copy on any view.
     */
    public int stateId;
     /**
      * Pixel size from getWidth and getHeight at save time, so it is 0 before the view is laid
      * out.
      */
     public int width;
     public int height;

     public float translationX;
     public float translationY;

     public float scaleX;
     public float scaleY;
     public float alpha;


    private ViewStateHolder(int stateId) {
        this.stateId = stateId;
    }

    /**
     * Reuses any holder already stored under this state, so anyone holding it, such as an
     * animation from animateTo, sees the new values.
     */
    public static ViewStateHolder saveState(View view, int state) {
        if (view == null)
            return null;
        ViewStateHolder holder = getState(view, state);
        if (holder == null) {
            holder = new ViewStateHolder(state);
            view.setTag(state, holder);
        }
        holder.width = view.getWidth();
        holder.height = view.getHeight();
        holder.translationX = view.getTranslationX();
        holder.translationY = view.getTranslationY();
        holder.scaleX = view.getScaleX();
        holder.scaleY = view.getScaleY();
        holder.alpha = view.getAlpha();
        return holder;
    }


    public static ViewStateHolder getState(View view, int stateId) {
        if (view == null)
            return null;
        // Returns null for a null view or a missing tag; any other object stored under the same
        // key would throw ClassCastException.
        return view.getTag(stateId) != null ? (ViewStateHolder) view.getTag(stateId) : null;
    }

    public static void clearState(View view, int state) {
        if (view == null)
            return;
        view.setTag(state, null);
    }

    /**
     * The source holder must not be null, and the copy is not stored on any view.
     */
    public static ViewStateHolder copyState(ViewStateHolder holder, int newStateId) {
        ViewStateHolder newHolder = new ViewStateHolder(newStateId);
        newHolder.width = holder.width;
        newHolder.height = holder.height;
        newHolder.translationX = holder.translationX;
        newHolder.translationY = holder.translationY;
        newHolder.scaleX = holder.scaleX;
        newHolder.scaleY = holder.scaleY;
        newHolder.alpha = holder.alpha;
        return newHolder;
    }

    /**
     * Does nothing if no state was saved under this id; the view's layout params must exist. A
     * layout pass is requested only when the saved size differs, so repeated calls with the same
     * size avoid relayout.
     */
    public static void applyState(View view, int state) {
        ViewStateHolder holder = getState(view, state);
        if (holder == null)
            return;
        view.setTranslationX(holder.translationX);
        view.setTranslationY(holder.translationY);
        view.setScaleX(holder.scaleX);
        view.setScaleY(holder.scaleY);
        view.setAlpha(holder.alpha);
        if (view.getLayoutParams().width != holder.width || view.getLayoutParams().height != holder.height) {
            view.getLayoutParams().width = holder.width;
            view.getLayoutParams().height = holder.height;
            view.requestLayout();
        }
    }

    public static AnimatorHolder animateTo(final View view, final int stateEnd) {
        ValueAnimator animator = null;
        if (view != null) {
            // A view not yet laid out reports 0 by 0, so its size falls back to the TAG_ORIGIN
            // state when one is stored; this writes into the stored TAG_CURRENT holder.
            final ViewStateHolder current = saveState(view, TAG_CURRENT);
            if (current.width == 0 && current.height == 0) {
                ViewStateHolder origin = getState(view, TAG_ORIGIN);
                if (origin != null) {
                    current.setWidth(origin.width).setHeight(origin.height);
                }
            }

            // With no state stored under stateEnd, the returned holder wraps null: addListener
            // does nothing and getAnimator returns null.
            final ViewStateHolder target = getState(view, stateEnd);
            if (target != null) {
                animator = ValueAnimator.ofFloat(0F, 1.0F).setDuration(200L);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each field moves linearly with the fraction f from 0 to 1; a
                        // translationX going from 0 to 100 is 50 at f = 0.5.
                        float float_value = (Float) animation.getAnimatedValue();
                        view.setTranslationX(current.translationX + (target.translationX - current.translationX) * float_value);
                        view.setTranslationY(current.translationY + (target.translationY - current.translationY) * float_value);
                        view.setScaleX(current.scaleX + (target.scaleX - current.scaleX) * float_value);
                        view.setScaleY(current.scaleY + (target.scaleY - current.scaleY) * float_value);
                        view.setAlpha(current.alpha + (target.alpha - current.alpha) * float_value);
                        // Size animates only when width and height both differ and the target size
                        // is non-zero, so 100x200 to 300x200 leaves the size untouched.
                        // Interpolated sizes are truncated to int.
                        if (current.width != target.width && current.height != target.height && target.width != 0 && target.height != 0) {
                            view.getLayoutParams().width = (int) (current.width + (target.width - current.width) * float_value);
                            view.getLayoutParams().height = (int) (current.height + (target.height - current.height) * float_value);
                            view.requestLayout();
                        }
                    }
                });
            }
        }
        return new AnimatorHolder(animator);
    }



    public ViewStateHolder setScaleX(float x) {
        this.scaleX = x;
        return this;
    }

    /**
     * Scales the stored value rather than replacing it: 0.8 multiplied by 0.5 gives 0.4.
     */
    public ViewStateHolder multiplyScaleX(float x) {
        this.scaleX = this.scaleX * x;
        return this;
    }

    public ViewStateHolder setScaleY(float y) {
        this.scaleY = y;
        return this;
    }

    ViewStateHolder multiplyScaleY(float y) {
        this.scaleY = this.scaleY * y;
        return this;
    }

    public ViewStateHolder setWidth(int width) {
        this.width = width;
        return this;
    }

    public ViewStateHolder setHeight(int height) {
        this.height = height;
        return this;
    }

    public ViewStateHolder setTranslationX(float x) {
        this.translationX = x;
        return this;
    }

    public ViewStateHolder setTranslationY(float y) {
        this.translationY = y;
        return this;
    }

    public ViewStateHolder setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }


    /**
     * Lets callers attach listeners without checking whether animateTo produced an animator.
     */
    public static class AnimatorHolder {
        ValueAnimator animator;

        AnimatorHolder(ValueAnimator animator) {
            this.animator = animator;
        }

        public AnimatorHolder addListener(Animator.AnimatorListener listener) {
            if (animator != null) {
                animator.addListener(listener);
            }
            return this;
        }

        public ValueAnimator getAnimator() {
            return animator;
        }
    }
}
