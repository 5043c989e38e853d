/*
 * Plays one ValueAnimator per view state. Tuples pair a state spec with an animator, and setState
 * starts the animator of the first tuple whose spec matches the given states. currentTuple
 * remembers the last match, so repeated calls with an unchanged match do nothing. runningAnimator
 * tracks what is playing so it can be cancelled or ended.
 */
package unnamed;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.StateSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 状态对应的动画类
 */

@RestrictTo(LIBRARY_GROUP)
public final class StateAnimator {
    private final ArrayList<StateTuple> tuples = new ArrayList();
    @Nullable
    private StateAnimator.StateTuple currentTuple = null;
    @Nullable
    public ValueAnimator runningAnimator = null;
    /**
     * Clears runningAnimator only if the ending animator is still the running one, so an older
     * animator finishing late cannot wipe out a newer one.
     */
    private final Animator.AnimatorListener animationEndListener = new AnimatorListenerAdapter() {
        public void onAnimationEnd(Animator animation) {
            if (StateAnimator.this.runningAnimator == animation) {
                StateAnimator.this.runningAnimator = null;
            }

        }
    };

    public StateAnimator() {

    }

    private void cancelRunningAnimator() {
        if (this.runningAnimator != null) {
            this.runningAnimator.cancel();
            this.runningAnimator = null;
        }

    }


    private void startAnimator(@NonNull StateAnimator.StateTuple tuple) {
        this.runningAnimator = tuple.animator;
        this.runningAnimator.start();
    }

    /**
     * Tuples are matched in insertion order, so specific specs must be added before broader ones.
     * The listener is attached here so each tuple's animator clears runningAnimator when it
     * finishes.
     */
    public void addTuple(int[] specs, ValueAnimator animator) {
        StateAnimator.StateTuple tuple = new StateAnimator.StateTuple(specs, animator);
        animator.addListener(this.animationEndListener);
        this.tuples.add(tuple);
    }

    /**
     * Unlike the cancel used by setState, end() jumps the animator to its final value.
     */
    public void endRunningAnimator() {
        if (this.runningAnimator != null) {
            this.runningAnimator.end();
            this.runningAnimator = null;
        }

    }

    public void setState(int[] states) {
        StateAnimator.StateTuple matched = null;
        Iterator iterator = this.tuples.iterator();

        while (iterator.hasNext()) {
            StateAnimator.StateTuple tuple = (StateAnimator.StateTuple) iterator.next();
            if (StateSet.stateSetMatches(tuple.state, states)) {
                matched = tuple;
                break;
            }
        }

        // When nothing matches, matched is null: the previous animator is cancelled and nothing
        // new starts.
        if (matched != this.currentTuple) {
            if (this.currentTuple != null) {
                this.cancelRunningAnimator();
            }

            this.currentTuple = matched;
            if (matched != null) {
                this.startAnimator(matched);
            }
        }

    }

    public static class StateTuple {
        public final int[] state;
        public final ValueAnimator animator;

        public StateTuple(int[] state, ValueAnimator animator) {
            this.state = state;
            this.animator = animator;
        }
    }
}
