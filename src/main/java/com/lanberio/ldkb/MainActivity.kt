/*
 * Turns the app's options menu into calls on one shared ScheduleViewModel and shows every tip that
 * model posts as a toast. onCreate first copies the stored "server" option into AppUtils.server.
 * It then gets the view model and subscribes to its tips. Only on a fresh start does it begin
 * loading the schedule, weather, wallpaper, messages and update check. Each menu item passes this
 * activity to the view model, which does the rest.
 */
package com.lanberio.ldkb

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.schedule.ScheduleViewModel
import app.util.AppUtils

/**
 * The start: today's courses and weather above the week grid, and each job of the app in the
 * options menu.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var viewModel: ScheduleViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before any load starts, so AppUtils.url already has the stored base address;
        // with no stored value, addresses stay as written.
        AppUtils.server = getSharedPreferences("Options", MODE_PRIVATE).getString("server", null)
        viewModel = ViewModelProvider(this)[ScheduleViewModel::class.java]
        // With the activity as lifecycle owner, LiveData delivers tips only while the activity is
        // started.
        viewModel.tip.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        setContentView(R.layout.activity_main)
        // ViewModelProvider keeps the view model across a configuration change, so after one the
        // bundle is non-null and these loads are not started again.
        if (savedInstanceState == null) {
            viewModel.loadSchedule(this)
            viewModel.loadWeather(this)
            viewModel.loadWallpaper(this)
            viewModel.loadMessages(this, false)
            viewModel.checkUpdate(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_import_class -> viewModel.importClass(this)
            R.id.menu_import_teacher -> viewModel.importTeacher(this)
            R.id.menu_sync -> viewModel.syncSchedule(this)
            R.id.menu_room -> viewModel.lookup(this, true)
            R.id.menu_course -> viewModel.lookup(this, false)
            R.id.menu_messages -> viewModel.loadMessages(this, true)
            R.id.menu_send -> viewModel.sendMessage(this)
            R.id.menu_feedback -> viewModel.feedback(this)
            R.id.menu_update -> viewModel.checkUpdate(this)
            R.id.menu_start -> viewModel.inputSetting(this, 0)
            R.id.menu_path -> viewModel.inputSetting(this, 1)
            R.id.menu_file -> viewModel.chooseFile(this)
            R.id.menu_my -> viewModel.switchSchedule(this, "KEBIAO")
            R.id.menu_second -> viewModel.switchSchedule(this, "KEBIAO2")
            else -> return super.onOptionsItemSelected(item)
        }
        // Any listed id counts as handled; other ids fall through to the superclass above.
        return true
    }
}
