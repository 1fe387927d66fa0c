/*
 * Dispatches one of five UI jobs on its target, chosen by type. Type 0 reports a player's position
 * and re-posts itself every 500 ms. Type 1 starts a fast scroller's hide animation. Type 2 starts
 * a default item animator's pending removals, moves, changes and additions in that order, delaying
 * later phases behind earlier ones, then clears the recycler view's posted-runner flag. Type 3
 * asks a staggered grid layout manager to check for gaps, and any other type runs its target
 * directly.
 */
package app.media;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.MapsKt;

import androidx.recyclerview.widget.ItemAnimator;
import androidx.recyclerview.widget.ViewHolder;

/**
 * target is cast according to type inside run(), so a mismatched pair throws ClassCastException
 * there.
 */
public final class ScheduledTask implements Runnable {

    public final int type;

    public final Object target;

    public ScheduledTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.type) {
            case 0:
                PlayerPlatformView playerPlatformView = (PlayerPlatformView) target;
                // The position is sent only when getPlaybackState() is not 1, but the repost below happens either
                // way, so the loop keeps running until the callback is removed from mainHandler.
                if (playerPlatformView.player.getPlaybackState() != 1) {
                    // The event is a two-entry map with prop set to "position" and value set to
                    // the current position as a Long.
                    playerPlatformView.sendEvent(MapsKt.mapOf(new kotlin.Pair("prop", "position"), new kotlin.Pair("value", Long.valueOf(playerPlatformView.player.getCurrentPosition()))));
                }
                // report the position again every 500 ms
                playerPlatformView.mainHandler.postDelayed(this, 500L);
                return;
            case 1:
                androidx.recyclerview.widget.FastScroller scroller = (androidx.recyclerview.widget.FastScroller) target;
                // The same animator is reused for the hide, so its current value becomes the start
                // point.
                ValueAnimator valueAnimator = scroller.showHideAnimator;
                // State 1 cancels the running animation first and state 2 reuses it as it stands.
                // Any other state returns without touching animationState or the animator.
                int state = scroller.animationState;
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                // State 3 is stored before the animation restarts; the fade runs from the current
                // animated value down to 0 over 500 ms, so a scroller at 0.6 fades from 0.6 rather
                // than jumping to full.
                scroller.animationState = 3;
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 2:
                RecyclerView recyclerView = (RecyclerView) target;
                ItemAnimator baseAnimator = recyclerView.itemAnimator;
                if (baseAnimator != null) {
                    // The animator is assumed to be a DefaultItemAnimator; any other ItemAnimator
                    // subclass throws ClassCastException here.
                    androidx.recyclerview.widget.DefaultItemAnimator itemAnimator = (androidx.recyclerview.widget.DefaultItemAnimator) baseAnimator;
                    // Emptiness of all four lists is recorded up front because each list is
                    // cleared as its phase is scheduled, while the later delay choices still need
                    // the original state.
                    ArrayList removals = itemAnimator.pendingRemovals;
                    boolean noRemovals = removals.isEmpty();
                    ArrayList moves = itemAnimator.pendingMoves;
                    boolean noMoves = moves.isEmpty();
                    ArrayList changes = itemAnimator.pendingChanges;
                    boolean noChanges = changes.isEmpty();
                    ArrayList additions = itemAnimator.pendingAdditions;
                    boolean noAdditions = additions.isEmpty();
                    // With nothing pending, it skips straight to clearing postedAnimatorRunner.
                    if (!noRemovals || !noMoves || !noAdditions || !noChanges) {
                        // removeDuration is both the fade length for removals and the delay that
                        // moves and changes wait behind.
                        long duration = itemAnimator.removeDuration;
                        Iterator it = removals.iterator();
                        while (true) {
                            boolean hasNext = it.hasNext();
                            // running is the animator's list of active removal holders; each
                            // holder is added to it just before its fade starts.
                            ArrayList running = itemAnimator.removeAnimations;
                            if (!hasNext) {
                                break;
                            }
                            ViewHolder holder = (ViewHolder) it.next();
                            View view = holder.itemView;
                            ViewPropertyAnimator animate = view.animate();
                            // The holder goes into running before its fade starts, so the removal
                            // listener has an entry to work on when the fade ends.
                            running.add(holder);
                            animate.setDuration(duration).alpha(0.0f).setListener(new androidx.recyclerview.widget.RemovalAnimatorListener(itemAnimator, holder, animate, view)).start();
                        }
                        // Removals are cleared only after every fade has started, so no holder is
                        // dropped from the pending list before it is animated.
                        removals.clear();
                        if (!noMoves) {
                            ArrayList moveBatch = new ArrayList();
                            moveBatch.addAll(moves);
                            // The batch is recorded in movesList before moves is cleared, so the pending
                            // moves stay tracked between posting and running.
                            itemAnimator.movesList.add(moveBatch);
                            moves.clear();
                            androidx.recyclerview.widget.ItemAnimatorBatch moveRunner = new androidx.recyclerview.widget.ItemAnimatorBatch(itemAnimator, moveBatch, 0);
                            // Without removals, moves run at once; otherwise they start
                            // removeDuration later, posted on the first moved view.
                            if (noRemovals) {
                                moveRunner.run();
                            } else {
                                View moveView = ((androidx.recyclerview.widget.MoveInfo) moveBatch.get(0)).holder.itemView;
                                Field field = androidx.core.view.ViewCompat.cachedField;
                                moveView.postOnAnimationDelayed(moveRunner, duration);
                            }
                        }
                        if (!noChanges) {
                            ArrayList changeBatch = new ArrayList();
                            changeBatch.addAll(changes);
                            itemAnimator.changesList.add(changeBatch);
                            changes.clear();
                            androidx.recyclerview.widget.ItemAnimatorBatch changeRunner = new androidx.recyclerview.widget.ItemAnimatorBatch(itemAnimator, changeBatch, 1);
                            // Changes follow the same rule as moves: immediate without removals,
                            // otherwise delayed by removeDuration on the first change's old view.
                            if (noRemovals) {
                                changeRunner.run();
                            } else {
                                View changeView = ((androidx.recyclerview.widget.ChangeInfo) changeBatch.get(0)).oldHolder.itemView;
                                Field field2 = androidx.core.view.ViewCompat.cachedField;
                                changeView.postOnAnimationDelayed(changeRunner, duration);
                            }
                        }
                        if (!noAdditions) {
                            ArrayList additionBatch = new ArrayList();
                            additionBatch.addAll(additions);
                            // Additions are batched and recorded like moves and changes before the
                            // pending list is cleared.
                            itemAnimator.additionsList.add(additionBatch);
                            additions.clear();
                            androidx.recyclerview.widget.ItemAnimatorBatch additionRunner = new androidx.recyclerview.widget.ItemAnimatorBatch(itemAnimator, additionBatch, 2);
                            // Additions wait when any of removals, moves or changes were pending;
                            // with only moves pending, the delay is moveDuration plus 0, for
                            // example 250 ms.
                            if (!noRemovals || !noMoves || !noChanges) {
                                // start additions after removals and the longer of moves and changes
                                long removeDelay = noRemovals ? 0L : duration;
                                // For example, a duration of 120 with moveDuration at 250 and
                                // changeDuration at 300, all pending, delays additions by 300 + 120 = 420 ms.
                                long totalDelay = Math.max(noMoves ? 0L : itemAnimator.moveDuration, noChanges ? 0L : itemAnimator.changeDuration) + removeDelay;
                                View additionView = ((ViewHolder) additionBatch.get(0)).itemView;
                                Field field3 = androidx.core.view.ViewCompat.cachedField;
                                additionView.postOnAnimationDelayed(additionRunner, totalDelay);
                            } else {
                                // With only additions pending, they start at once.
                                additionRunner.run();
                            }
                        }
                    }
                }
                // postedAnimatorRunner is cleared on every path, including when itemAnimator is null or
                // nothing was pending.
                recyclerView.postedAnimatorRunner = false;
                return;
            case 3:
                ((StaggeredGridLayoutManager) target).checkForGaps();
                return;
            default:
                ((v0.j_2) target).run();
                return;
        }
    }
}
