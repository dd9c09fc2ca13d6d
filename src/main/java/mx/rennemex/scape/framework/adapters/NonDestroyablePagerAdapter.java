package mx.rennemex.scape.framework.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * Pages of fragments that are never destroyed when they leave the screen, so each page keeps its
 * views and state for the whole flow.
 */
public class NonDestroyablePagerAdapter extends PagerAdapter {

    public NonDestroyablePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // kept: the page's fragment stays attached
    }
}
