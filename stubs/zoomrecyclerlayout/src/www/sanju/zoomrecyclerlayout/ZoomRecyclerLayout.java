// Stand-in for ZoomRecyclerLayout (www.sanju.zoomrecyclerlayout, not served by any registry here;
// stubs/zoomrecyclerlayout): a renderer, so a plain LinearLayoutManager without the zoom effect.
package www.sanju.zoomrecyclerlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ZoomRecyclerLayout extends LinearLayoutManager {

    public ZoomRecyclerLayout(Context context) {
        super(context);
    }
}
