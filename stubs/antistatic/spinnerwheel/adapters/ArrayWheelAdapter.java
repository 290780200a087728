// Stand-in for android-spinnerwheel (antistatic.spinnerwheel): the items of a wheel, from an array.
package antistatic.spinnerwheel.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {

    private final Context context;
    private final T[] items;
    private int textSize = 18;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public Context getContext() {
        return context;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        // An index outside the array throws here, unlike the library's adapter, which returns
        // null.
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
