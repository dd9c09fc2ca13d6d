/*
 * Draws a horizontal row of dots, one per ViewPager page. setWithViewPager registers this view as
 * the pager's page listener and creates one dot for each adapter page, so the adapter must be set
 * before the call. Each dot stores its page index as a tag. onPageSelected reads that tag to
 * colour the dots up to and including the selected page white and the rest grey, which shows
 * progress rather than only the current page.
 */
package mx.rennemex.scape.Book;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import mx.rennemex.scape.R;

public class PagerIndicator extends LinearLayout implements
        ViewPager.OnPageChangeListener {

    ArrayList<ImageView> indicators = new ArrayList<>();

    public PagerIndicator(Context context) {
        super(context);
        init(null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs){

    }

    public void setWithViewPager(ViewPager vp){
        vp.addOnPageChangeListener(this);
        int items = vp.getAdapter().getCount();

        for (int i = 0; i < items; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setPadding(5, 5, 5, 5);
            iv.setImageResource(R.drawable.circle_button);
            // Only the first dot starts white, which is what onPageSelected would give for page 0.
            if (i==0) iv.setColorFilter(getContext().getColor(R.color.white));
            else iv.setColorFilter(getContext().getColor(android.R.color.darker_gray));
            iv.setTag(i);
            addView(iv);
            indicators.add(iv);
        }
        invalidate();
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(LinearLayout.HORIZONTAL);
        invalidate();
        requestLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (ImageView i: indicators) {
            // A tag below position+1 means the dot is at or before the selected page; for position
            // 2, dots 0 to 2 turn white and dot 3 onward grey. The cast relies on the Integer tag
            // set in setWithViewPager.
            if ((Integer) i.getTag() < position+1) i.setColorFilter(getContext().getColor(R.color.white));
            else i.setColorFilter(getContext().getColor(android.R.color.darker_gray));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
