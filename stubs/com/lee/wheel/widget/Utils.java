/*
 * Stand-in for com.lee.wheel.widget.Utils, part of the wheel-picker library that the app carries.
 * Besides dipToPx it holds what the library's pickers share: text wheels and the OK/Cancel dialog.
 */
package com.lee.wheel.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class Utils {

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Texts from-to, two digits at least: numbers(1, 3) gives "01", "02", "03". */
    static String[] numbers(int from, int to) {
        String[] texts = new String[to - from + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.format("%02d", from + i);
        }
        return texts;
    }

    /** A wheel of texts, 150dp high, added to row with an equal share of its width. */
    static WheelView addWheel(LinearLayout row, String[] texts, int selection) {
        WheelView wheel = new WheelView(row.getContext());
        wheel.setScrollCycle(true);
        wheel.setAdapter(new TextAdapter(row.getContext(), texts));
        wheel.setSelection(Math.max(0, Math.min(selection, texts.length - 1)));
        row.addView(wheel, new LinearLayout.LayoutParams(0, dipToPx(row.getContext(), 150), 1.0f));
        return wheel;
    }

    /**
     * Year (2000 to 2030), month (0-based) and day wheels; the day wheel follows the length of the
     * month chosen.
     */
    static WheelView[] addDateWheels(LinearLayout row, int year, int month, int day) {
        final WheelView[] wheels = new WheelView[3];
        String[] years = new String[31];
        for (int k = 0; k < years.length; k++) {
            years[k] = String.valueOf(2000 + k);
        }
        wheels[0] = addWheel(row, years, year - 2000);
        wheels[1] = addWheel(row, numbers(1, 12), month);
        wheels[2] = addWheel(row, numbers(1, daysOf(wheels)), day - 1);
        TosAdapterView.OnItemSelectedListener monthChanged = new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                int days = daysOf(wheels);
                if (days != wheels[2].getCount()) {
                    int selected = Math.min(wheels[2].getSelectedItemPosition(), days - 1);
                    wheels[2].setAdapter(new TextAdapter(parent.getContext(), numbers(1, days)));
                    wheels[2].setSelection(selected);
                }
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {
            }
        };
        wheels[0].setOnItemSelectedListener(monthChanged);
        wheels[1].setOnItemSelectedListener(monthChanged);
        return wheels;
    }

    private static int daysOf(WheelView[] dateWheels) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(dateWheels[0].getSelectedItemPosition() + 2000, dateWheels[1].getSelectedItemPosition(), 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Hour (0 to 23), minute and second wheels. */
    static WheelView[] addTimeWheels(LinearLayout row, int hour, int minute, int second) {
        return new WheelView[]{addWheel(row, numbers(0, 23), hour), addWheel(row, numbers(0, 59), minute),
                addWheel(row, numbers(0, 59), second)};
    }

    /**
     * Makes dialog a full-width panel at the bottom of the screen: a bar with Cancel, the title and
     * OK above the wheel. OK runs onOk, then both buttons close the dialog.
     */
    static void setBottomContent(final Dialog dialog, String title, WheelView wheel, final Runnable onOk) {
        Context context = dialog.getContext();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = row(context);
        int padding = dipToPx(context, 12);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(context);
        name.setText(title);
        name.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(context);
        confirm.setText(android.R.string.ok);
        confirm.setPadding(padding, padding, padding, padding);
        bar.addView(cancel);
        bar.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        bar.addView(confirm);
        panel.addView(bar);
        panel.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dipToPx(context, 150)));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk.run();
                dialog.dismiss();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    /** Shows content in a titled dialog; onOk runs when OK is pressed. */
    static void showDialog(Activity activity, String title, View content, final Runnable onOk) {
        new AlertDialog.Builder(activity).setTitle(title).setView(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();
    }

    static final class TextAdapter extends BaseAdapter {
        private final Context context;
        private final String[] texts;

        TextAdapter(Context context, String[] texts) {
            this.context = context;
            this.texts = texts;
        }

        @Override
        public int getCount() {
            return texts.length;
        }

        @Override
        public Object getItem(int position) {
            return texts[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WheelTextView text = new WheelTextView(context);
            text.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dipToPx(context, 40)));
            text.setGravity(Gravity.CENTER);
            text.setTextSize(16);
            text.setText(texts[position]);
            return text;
        }
    }
}
