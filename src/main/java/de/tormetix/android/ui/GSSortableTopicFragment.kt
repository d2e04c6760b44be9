/*
 * Shows the current topics as a drag-and-drop list and saves a new order each time an item is
 * dropped. onCreateView inflates the binding and registers this fragment as the list's drop
 * listener. It then shows a one-time help dialog, snapshots the topics from TopicsHelper's live
 * data, builds the adapter in init and sets up the toolbar. drop moves the item inside the
 * adapter, then passes the adapter's new ordering both to TopicsHelper and to persistent storage.
 * The binding is valid only between onCreateView and onDestroyView.
 */
package de.tormetix.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.google.common.collect.ImmutableList
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentTopiclistSortableBinding
import de.tormetix.android.data.TopicParseException
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.tormetix.android.localtops.LTTheme
import de.tormetix.android.tools.TopicsHelper
import de.tormetix.android.ui.views.SortableListView
import de.tormetix.android.ui.views.adapter.TopicListAdapter
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.interfaces.SimpleListener

class GSSortableTopicFragment : BaseFragment(), SortableListView.DropListener {
    /**
     * Snapshot taken in onCreateView; init hands the adapter a separate ArrayList copy, so
     * reordering in the adapter leaves this list unchanged.
     */
    private var topicList = ImmutableList.of<LTTheme>()

    private var listener: SimpleListener? = null
    private var _binding: FragmentTopiclistSortableBinding? = null

    /**
     * Throws once onDestroyView has cleared _binding, so callers such as updateToolbarTitle need
     * the view to exist.
     */
    val binding get() = _binding!!

    private var listView: SortableListView? = null

    /**
     * The item is removed before it is inserted, so `to` indexes the shortened list; for example
     * drop(0, 2) on [A, B, C] gives [B, C] and then [B, C, A].
     */
    override fun drop(from: Int, to: Int) {
        Log.info(TAG, "from = {}, to = {}", from, to)
        val adapter = listView?.adapter as? TopicListAdapter
        val item = adapter?.getItem(from)
        // Returns without changes when the list has no TopicListAdapter or `from` yields no item.
        if (adapter == null || item == null) {
            return
        }

        adapter.remove(item)
        adapter.insert(item, to)
        adapter.notifyDataSetChanged()
        // The same ordering goes to the in-memory topics and to storage, each as its own immutable
        // copy.
        TopicsHelper.setTopics(ImmutableList.copyOf(adapter.ordering()))
        TopicsHelper.storeTopicOrdering(ImmutableList.copyOf(adapter.ordering()), activity)
    }

    /**
     * If building the adapter throws TopicParseException, the error is logged, an internal-error
     * dialog is shown and the list keeps no adapter.
     */
    fun init() {
        try {
            val adapter = TopicListAdapter(
                activity,
                ArrayList(topicList),
                R.layout.listitem_topiclist_item_dragndrop,
            )
            listView?.adapter = adapter
        } catch (e: TopicParseException) {
            Log.error(TAG, "Reading the topics from the preferences failed!", e)
            SimpleDialogs.showSimpleDialog(
                activity,
                R.string.msg_internal_error_short,
                R.string.msg_internal_error,
            )
        }
    }

    fun initializeToolbar() {
        val toolbar = binding.toolbar
        (requireActivity() as GSMainActivity).setSupportActionBar(toolbar)
        toolbar.navigationIcon = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.arrow_backward,
        )
        toolbar.title = getString(R.string.sort_themes)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Empties the menu before delegating to the base class, so no earlier items remain.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        retainInstance = true
        setHasOptionsMenu(true)
        _binding = FragmentTopiclistSortableBinding.inflate(inflater, container, false)
        val view = binding.root
        listView = binding.topiclistDragndroplist
        listView?.setDropListener(this)
        listView?.dragViewId = R.id.topiclist_item_dragger

        showHelpDialog()

        // A null live-data value becomes an empty list, which shows an empty sortable list.
        topicList = ImmutableList.copyOf(
            TopicsHelper.topicsLiveData.value ?: emptyList(),
        )

        init()
        initializeToolbar()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        // Reports to the listener with a null payload when the fragment leaves its activity.
        listener?.onReturnData(null)
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        updateToolbarTitle()
    }

    fun showHelpDialog() {
        // The flag is saved as true right after the dialog is shown, so the help appears only
        // while this stored flag is false.
        if (!KeyValueStorage.getBoolean("infodialog_themen_list_sort", activity)) {
            SimpleDialogs.showSimpleDialog(
                activity,
                R.string.topiclist_sortable_help_title,
                R.string.topiclist_sortable_help_msg,
            )
            KeyValueStorage.saveKeyValue(
                activity,
                "infodialog_themen_list_sort",
                true,
            )
        }
    }

    override fun updateToolbarTitle() {
        binding.toolbar.title = getString(R.string.sort_themes)
    }

    companion object {
        @JvmField
        val TAG: String = de.tormetix.android.ui.GSSortableTopicFragment::class.java.simpleName
    }
}
