// Stand-in for android-spinnerwheel (antistatic.spinnerwheel): reports a change of the picked item.
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
