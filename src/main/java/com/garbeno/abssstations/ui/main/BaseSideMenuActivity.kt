package com.garbeno.abssstations.ui.main

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ar.unifetv.app.R
import app.nav.NavContract
import app.nav.NavMode
import app.nav.NavView
import app.nav.NavViewItem
import app.navigation.NavItemAdapter
import app.navigation.NavItemClickListener
import com.garbeno.abssstations.ui.BaseActivity
import com.garbeno.abssstations.view.TopBarListener

/**
 * Base of the side-menu main screen: the nav items are listed in the drawer (R.id.drawerList) and
 * a chosen item is shown through the navigator, then the drawer closes.
 */
abstract class BaseSideMenuActivity : BaseActivity(), TopBarListener, NavContract {

    private var drawerLayout: DrawerLayout? = null

    val layoutId: Int
        get() = NavMode.SIDE_MENU.layoutRes

    /**
     * The drawer list; null until setupNavigation has run.
     */
    var navView: NavView? = null
        private set

    override fun setupNavigation() {
        drawerLayout = findViewById(R.id.drawerLayout)
        val adapter = NavItemAdapter(navigator.selectedIndex, object : NavItemClickListener {
            override fun onNavItemClick(item: NavViewItem, position: Int) {
                selectIndex(position)
            }
        })
        val list = findViewById<RecyclerView>(R.id.drawerList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        navView = adapter
    }

    override fun selectIndex(index: Int) {
        navigator.selectIndex(index)
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    /**
     * Opens the drawer; with no items to list, the subclass's onEmptyAction runs instead.
     */
    override fun onMenuClick() {
        val drawer = drawerLayout
        if (drawer == null || (navView as? RecyclerView.Adapter<*>)?.itemCount == 0) {
            onEmptyAction()
        } else {
            drawer.openDrawer(GravityCompat.START)
        }
    }

    open fun onEmptyAction() {}
}
