/*
 * Shows the battery temperature as the CPU temperature value on the ScanMainActivity passed to the
 * constructor. The reported value is in tenths of a degree and is rounded to whole degrees before
 * display. The receiver reaches that screen only through the stored activity, whose binding it
 * writes on each matching broadcast.
 */
package app.forcestop.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cookiedevs.killapps.R;

import collections.NullChecks;

import java.math.BigDecimal;

import text.Strings;

public final class BatteryTemperatureReceiver extends BroadcastReceiver {
    /**
     * Screen that supplies the label format string and whose binding receives the finished text.
     */
    public final ScanMainActivity activity;

    public BatteryTemperatureReceiver(ScanMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        // Both the integer check and the string equality must hold; a null intent or any other
        // action is ignored.
        if (action != null && action.hashCode() == -1538406691 && action.equals("android.intent.action.BATTERY_CHANGED")) {
            // A missing extra yields 0, shown as "0"; a reading of 367 becomes 36.7 and then "37".
            int temp = intent.getIntExtra("temperature", 0);
            // tenths of a degree, rounded half up to whole degrees
            String formattedTemperature = new BigDecimal((double) temp / 10).setScale(0, 4).toString();
            NullChecks.checkExpressionNotNull(formattedTemperature, "BigDecimal(temperature.t…              .toString()");
            String cpuTemperatureFormat = activity.getResources().getString(R.string.notification_cpu_temperature);
            NullChecks.checkExpressionNotNull(cpuTemperatureFormat, "resources.getString(R.st…fication_cpu_temperature)");
            // The rounded number goes into the {temperature} placeholder of the localized label.
            String cpuTemperature = Strings.replace(cpuTemperatureFormat, "{temperature}", formattedTemperature, false, 4);
            activity.getBinding().cpuTemperature.setValue(cpuTemperature);
        }
    }
}
