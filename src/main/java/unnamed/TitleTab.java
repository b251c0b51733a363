package unnamed;

import android.widget.TextView;

import com.qihoo360.wallpaper.ui.viewpaper.ViewPagerWithTitleStrip;

/**
 * Tag of one title of ViewPagerWithTitleStrip: the page it opens and its text view.
 */
public class TitleTab {
    public final ViewPagerWithTitleStrip strip;
    public final int position;
    public final TextView textView;

    public TitleTab(ViewPagerWithTitleStrip strip, int position, TextView textView) {
        this.strip = strip;
        this.position = position;
        this.textView = textView;
    }
}
