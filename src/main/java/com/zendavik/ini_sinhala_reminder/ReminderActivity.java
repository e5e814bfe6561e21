/*
 * Shows one list row per reminder from Alarm.all(), rebuilt in onResume so changes made in
 * EditAlarm appear on return. The alarms list and the adapter rows are filled in the same order,
 * so a tapped row's position indexes alarms to find the id passed to EditAlarm. The add button
 * starts EditAlarm with no id, which makes it create a new reminder.
 */
package com.zendavik.ini_sinhala_reminder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sinhala.voice.typing.keyboard.R;

import app.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved reminders (time and days). A tap opens EditAlarm for that reminder, the add
 * button opens it for a new one.
 */
public class ReminderActivity extends HomeActivity {

    /**
     * Kept parallel to the adapter's rows; both are replaced together in onResume.
     */
    public List<Alarm> alarms = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        bindViews();
        titleView.setText(R.string.reminder_title);

        ListView list = findViewById(R.id.reminder_list);
        // The empty view shows while the adapter has no rows.
        list.setEmptyView(findViewById(R.id.reminder_empty));
        // Starts empty; onResume fills it, which also runs right after onCreate.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is valid for alarms because rows are added in the order of that list.
                startActivity(new Intent(ReminderActivity.this, EditAlarm.class)
                        .putExtra(EditAlarm.EXTRA_ID, alarms.get(position).id));
            }
        });
        findViewById(R.id.reminder_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReminderActivity.this, EditAlarm.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so reminders added or edited in EditAlarm show when the user
        // comes back.
        alarms = Alarm.all(this);
        adapter.clear();
        for (Alarm alarm : alarms) {
            // A row is the time text, three spaces, then the days text.
            adapter.add(alarm.timeText() + "   " + alarm.daysText());
        }
    }
}
