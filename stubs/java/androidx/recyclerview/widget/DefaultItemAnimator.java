// Stand-in for the recycler-view library's default item animator. RecyclerView's stand-in rebuilds
// its items without animation, so this only marks the choice.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
