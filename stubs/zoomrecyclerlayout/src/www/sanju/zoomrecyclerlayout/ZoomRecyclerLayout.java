package www.sanju.zoomrecyclerlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Stand-in for ZoomRecyclerLayout (a LinearLayoutManager that scales the items near the centre),
 * which no registry serves: a plain LinearLayoutManager, with the constructor the app calls.
 */
public class ZoomRecyclerLayout extends LinearLayoutManager {

    public ZoomRecyclerLayout(Context context) {
        super(context);
    }
}
