// Stand-in for ZoomRecyclerLayout (www.sanju.zoomrecyclerlayout, a LinearLayoutManager that scales the
// items near the centre), part of this project's stubs/: a plain LinearLayoutManager, with the
// constructor the app calls.
package www.sanju.zoomrecyclerlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ZoomRecyclerLayout extends LinearLayoutManager {

    public ZoomRecyclerLayout(Context context) {
        super(context);
    }
}
