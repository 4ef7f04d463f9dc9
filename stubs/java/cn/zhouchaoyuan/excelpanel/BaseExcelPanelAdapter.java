// Stand-in for ExcelPanel (not served): the adapter base; T top header, L left header, M cell.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseExcelPanelAdapter<T, L, M> {
    private List<T> topData;
    private List<L> leftData;
    private List<List<M>> majorData;
    private ExcelPanel panel;

    public BaseExcelPanelAdapter(Context context) {
    }

    /** leftData gives the rows, topData the columns, majorData.get(row).get(column) the cells. */
    public void setAllData(List<L> leftData, List<T> topData, List<List<M>> majorData) {
        this.leftData = leftData;
        this.topData = topData;
        this.majorData = majorData;
        notifyDataSetChanged();
    }

    /** Rebuilds the whole grid. */
    public void notifyDataSetChanged() {
        if (panel != null) {
            panel.refresh();
        }
    }

    void attach(ExcelPanel panel) {
        this.panel = panel;
    }

    int getTopCount() {
        return topData == null ? 0 : topData.size();
    }

    int getLeftCount() {
        return leftData == null ? 0 : leftData.size();
    }

    public T getTopItem(int position) {
        return position < getTopCount() ? topData.get(position) : null;
    }

    public L getLeftItem(int position) {
        return position < getLeftCount() ? leftData.get(position) : null;
    }

    /** null where the row is shorter than the top header. */
    public M getMajorItem(int verticalPosition, int horizontalPosition) {
        if (majorData == null || verticalPosition >= majorData.size()) {
            return null;
        }
        List<M> row = majorData.get(verticalPosition);
        return row == null || horizontalPosition >= row.size() ? null : row.get(horizontalPosition);
    }

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int verticalPosition,
                                              int horizontalPosition);

    public abstract RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract View onCreateTopLeftView();
}
