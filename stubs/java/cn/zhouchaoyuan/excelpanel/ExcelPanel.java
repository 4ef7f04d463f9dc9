// Stand-in for ExcelPanel (not served): the adapter's header row, header column and cells in a scrollable table.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

public class ExcelPanel extends FrameLayout {
    private final TableLayout table;
    private BaseExcelPanelAdapter adapter;

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        table = new TableLayout(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(table);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical);
    }

    public void setAdapter(BaseExcelPanelAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        refresh();
    }

    // Row 0: top-left view and top headers; then per row: left header and one cell per column.
    void refresh() {
        table.removeAllViews();
        if (adapter == null) {
            return;
        }
        int columns = adapter.getTopCount();
        TableRow top = new TableRow(getContext());
        View topLeft = adapter.onCreateTopLeftView();
        top.addView(topLeft != null ? topLeft : new View(getContext()));
        for (int j = 0; j < columns; j++) {
            RecyclerView.ViewHolder holder = adapter.onCreateTopViewHolder(top, 0);
            adapter.onBindTopViewHolder(holder, j);
            top.addView(holder.itemView);
        }
        table.addView(top);
        for (int i = 0; i < adapter.getLeftCount(); i++) {
            TableRow row = new TableRow(getContext());
            RecyclerView.ViewHolder left = adapter.onCreateLeftViewHolder(row, 0);
            adapter.onBindLeftViewHolder(left, i);
            row.addView(left.itemView);
            for (int j = 0; j < columns; j++) {
                RecyclerView.ViewHolder cell = adapter.onCreateCellViewHolder(row, 0);
                adapter.onBindCellViewHolder(cell, i, j);
                row.addView(cell.itemView);
            }
            table.addView(row);
        }
    }
}
