/*
 * On every scroll-state change of the 15-day list, tells the fragment's expand-state listener
 * whether the list is collapsed or expanded. The list counts as collapsed when its isScrolled()
 * returns true, and as expanded otherwise. The onScrolled callback adds nothing beyond the
 * default.
 */
package app.ui.fifteen;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.fifteen.FifteenPageFragment;

import app.widget.ExpandStateListener;

/**
 * @description App 15 日天气滚动监听器
 **/
public class FifteenScrollListener extends RecyclerView.OnScrollListener {
   private final FifteenPageFragment fragment;

   public FifteenScrollListener(FifteenPageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
   }

   @Override
   public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      ExpandStateListener.State mode;
      // Both branches return early when no listener is set, which makes the callback a no-op. The
      // listener is read from the fragment on each call, so a listener set later takes effect.
      if (fragment.recyclerView.isScrolled()) {
         if (fragment.expandStateListener == null) return;
         mode = ExpandStateListener.State.COLLAPSED;
      } else {
         if (fragment.expandStateListener == null) return;
         mode = ExpandStateListener.State.EXPANDED;
      }

      fragment.expandStateListener.onExpandStateChanged(mode);
   }
}
