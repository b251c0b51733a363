package com.qihoo360.wallpaper.ui.viewpaper;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows above the items. Each header takes one row: its first cell
 * holds the header stretched over the grid's width, the other cells of the row are empty spacers
 * of the same height. Headers must be added before setAdapter.
 */
public class HeaderGridView extends GridView {
    private final List<View> headers = new ArrayList<View>();
    private final List<View> headerHolders = new ArrayList<View>();
    private HeaderAdapter headerAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        FullWidthLayout holder = new FullWidthLayout(getContext());
        holder.addView(view);
        headerHolders.add(holder);
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (headers.isEmpty()) {
            headerAdapter = null;
            super.setAdapter(adapter);
        } else {
            headerAdapter = new HeaderAdapter(adapter);
            headerAdapter.setNumColumns(getNumColumns());
            super.setAdapter(headerAdapter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerAdapter != null) {
            headerAdapter.setNumColumns(getNumColumns());
        }
    }

    /** Holder of a header: measured to the grid's inner width instead of one column's. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Empty cell beside a header, as high as that header. */
    private class Spacer extends View {
        private final View header;

        Spacer(Context context, View header) {
            super(context);
            this.header = header;
            setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(header.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter inner;
        private int numColumns = 1;
        private int observerCount;
        private final DataSetObserver innerObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            if (inner != null && observerCount++ == 0) {
                inner.registerDataSetObserver(innerObserver);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (inner != null && --observerCount == 0) {
                inner.unregisterDataSetObserver(innerObserver);
            }
        }

        void setNumColumns(int columns) {
            if (columns > 0 && columns != numColumns) {
                numColumns = columns;
                notifyDataSetChanged();
            }
        }

        private int headerCells() {
            return headers.size() * numColumns;
        }

        @Override
        public int getCount() {
            return headerCells() + (inner == null ? 0 : inner.getCount());
        }

        @Override
        public Object getItem(int position) {
            int cells = headerCells();
            return position < cells ? null : inner.getItem(position - cells);
        }

        @Override
        public long getItemId(int position) {
            int cells = headerCells();
            return position < cells ? -1 : inner.getItemId(position - cells);
        }

        @Override
        public boolean hasStableIds() {
            return inner != null && inner.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int cells = headerCells();
            return position >= cells && inner.isEnabled(position - cells);
        }

        @Override
        public int getViewTypeCount() {
            return inner == null ? 1 : inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int cells = headerCells();
            // Header cells are never recycled.
            return position < cells ? AdapterView.ITEM_VIEW_TYPE_IGNORE : inner.getItemViewType(position - cells);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cells = headerCells();
            if (position < cells) {
                int row = position / numColumns;
                if (position % numColumns == 0) {
                    return headerHolders.get(row);
                }
                return new Spacer(parent.getContext(), headerHolders.get(row));
            }
            return inner.getView(position - cells, convertView, parent);
        }
    }
}
