/*
 * Builds the body of a dialog as a FrameLayout from an AnyDialogData description and reports user
 * actions through the data's listener and the owning CustomDialogFragment. The init block inflates
 * the base layout and fills in the title, message, custom view, list, switch, buttons and showcase
 * overlay, each only when its data field is set. Button clicks, list clicks and cancel all end in
 * dismiss. There, isActionDone decides whether onDismiss is reported or the fragment itself is
 * dismissed. onMeasure moves the hosting window once the measured width is known.
 */
package de.tormetix.android.libraries.utilities

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.amlcurran.showcaseview.ShowcaseView
import com.github.amlcurran.showcaseview.targets.ViewTarget

import de.tormetix.android.libraries.utilities.DialogData.DatasetProvider.UpdatedCallback
import de.tormetix.android.libraries.utilities.DialogData.WithList
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.tools.DeviceInfo
import de.cyrilin.app.commons.tools.StringFormatTool
import de.cyrilin.app.guihelper.views.RecyclerViewComplete
import de.cyrilin.app.guihelper.views.RecyclerViewComplete.LayoutConverter
import de.cyrilin.app.guihelper.views.RecyclerViewComplete.ListItemClick

/**
 * activity is force-unwrapped, so a null activity throws during construction. Implementing
 * DialogInterface lets the view pass itself to the listener's onDismiss.
 */
class CustomDialogView(activity: FragmentActivity?, var data: AnyDialogData, val fragment: CustomDialogFragment<*>) : FrameLayout(activity!!), DialogInterface {
  val view: View
  /**
   * Set to true before every action-driven dismiss, and never reset to false here. While it is
   * false, dismiss only reports onDismiss; once it is true, dismiss closes the fragment instead.
   */
  var isActionDone = false
  private var showcaseView: ShowcaseView? = null
  /**
   * Goes through the same path as dismiss, so a cancel with no prior action reports onDismiss to
   * the listener.
   */
  override fun cancel() {
    dismiss()
  }

  /**
   * Any showcase overlay is hidden first. Without a prior action (e.g. a cancel) only the listener
   * hears about it; after a button or list action the fragment is closed and onDismiss is not
   * called.
   */
  override fun dismiss() {
    if (showcaseView != null) {
      showcaseView!!.hide()
    }
    if (showcaseView != null) {
      showcaseView!!.requestLayout()
    }
    if (!isActionDone) {
      val listener: CustomDialogFragment.DialogEventListener? = data.listener
      listener?.onDismiss(this)
    }
    // If the fragment is not resumed at this point, nothing here closes it.
    if (isActionDone && fragment!!.isResumed) {
      fragment!!.dismiss()
    }
  }

  /**
   * The flag must be set before dismiss so that dismiss takes the fragment-closing branch instead
   * of reporting onDismiss. The listener is notified before the dialog closes.
   */
  fun negativeClicked() {
    isActionDone = true
    val listener: CustomDialogFragment.DialogEventListener? = data.listener
    listener?.onNegativeClicked()
    dismiss()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    Log.debug(TAG, "measuring ", Log.string { MeasureSpec.toString(widthMeasureSpec) }, Log.string { "" + measuredWidth })
    // A data.right of Int.MIN_VALUE means no anchor; any other value pins the window's right edge
    // at that x coordinate.
    if (data.right > Int.MIN_VALUE) {
      val dialog: Dialog? = fragment!!.dialog
      if (dialog != null) {
        val window: Window? = dialog.window
        if (window != null) {
          val measuredWidth = measuredWidth

          // Subtract to be inside.
          val x = Math.max(0, data.right - measuredWidth)
          // Both offsets are clamped at 0. For example, right 300 with a measured width of 400
          // gives x = max(0, -100) = 0, so the window starts at the screen edge.
          val y = Math.max(0, data.top)
          val wlp = window.attributes
          wlp.x = x
          wlp.y = y
          // With TOP|LEFT gravity, wlp.x and wlp.y are offsets from the top-left corner, which the
          // x and y computed above assume.
          window.setGravity(Gravity.TOP or Gravity.LEFT)
          window.attributes = wlp
        }
      }
    }
  }

  /**
   * Same sequence as negativeClicked, but it calls onPositiveClicked.
   */
  fun positiveClicked() {
    isActionDone = true
    val listener: CustomDialogFragment.DialogEventListener? = data.listener
    listener?.onPositiveClicked()
    dismiss()
  }

  /**
   * Does nothing when list is null. Otherwise it inflates the list layout into the given container
   * and wires it to the list's provider.
   */
  fun renderList(inflater: LayoutInflater, context: Context?, list: WithList?, layout: LinearLayout) {
    if (list != null) {
      val listView = inflater.inflate(R.layout.dialog_list, layout, true)
      val recyclerView = listView.findViewById<RecyclerView>(R.id.recycler_view)
      // Posted so that the height is read after layout. If the list plus 150 dp would exceed the
      // screen height, the list is capped at the screen height minus 150 dp. For example, with 150
      // dp = 450 px on a 2000 px screen, an 1800 px list is capped at 1550 px.
      recyclerView.post {
        if (recyclerView.height + DeviceInfo.dpToPx(150) > DeviceInfo.height) {
          val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceInfo.height - DeviceInfo.dpToPx(150))
          recyclerView.layoutParams = layoutParams
          recyclerView.requestLayout()
        }
      }
      val viewData = RecyclerViewComplete.RecyclerViewData(context, LinearLayoutManager(context), list.layoutIdListItem)
      // First forwards the click to the list's own listItemClick. It then toggles every direct
      // CheckBox child of the clicked row; nested ones are not toggled. It closes the dialog only
      // if dismissListAfterClick is set.
      val click = ListItemClick { view, position, item ->
        list.listItemClick?.onClick(view, position, item)
        if (view is ViewGroup) {
          for (i in 0 until view.childCount) {
            val child: View = view.getChildAt(i)
            if (child is CheckBox) {
              child.setChecked(!child.isChecked())
            }
          }
        }
        if (list.dismissListAfterClick) {
          isActionDone = true
          dismiss()
        }
      }
      // A static list is handed to the adapter at once. Any other provider starts with an empty,
      // hidden list and a progress view, and fills the list when the provider calls back.
      if (list.provider is WithList.ListProvider) {
        RecyclerViewComplete.inflate(recyclerView, list.provider.list as List<LayoutConverter>, viewData, click)
      } else {
        val listItems = ArrayList<LayoutConverter?>()
        var progress: View? = null
        // Looked up in this view's whole tree. If the view is absent, only the list's own
        // visibility is switched.
        progress = findViewById(R.id.dialog_list_progress)
        if (progress != null) {
          progress.visibility = VISIBLE
        }
        recyclerView.visibility = GONE
        val adapter = RecyclerViewComplete.inflate(recyclerView, listItems, viewData, click)
        list.provider.registerUpdatedCallback(object : UpdatedCallback {
          override fun changeDataset(items: Iterable<Any?>?) {
            // Posted to the view's handler so that the views are touched on the UI thread.
            // getHandler is null while the view is detached, and then the update is dropped.
            handler?.post(Runnable {
              // Each call replaces the whole contents, and null items leave the list empty. Every
              // item is cast to LayoutConverter, so an item of another type throws.
              listItems.clear()
              if (items != null) {
                for (item in items) {
                  listItems.add(item as LayoutConverter?)
                }
              }
              adapter.notifyDataSetChanged()
              if (progress != null) {
                progress.visibility = GONE
              }
              recyclerView.visibility = VISIBLE
            })
          }
        })
      }
      if (list.hideBottomLine) {
        listView.findViewById<View>(R.id.bottom_line).visibility = INVISIBLE
      }
      if (list.hideUpperLine) {
        listView.findViewById<View>(R.id.upper_line).visibility = INVISIBLE
      }
    }
  }

  companion object {
    private val TAG = CustomDialogView::class.java.simpleName
  }

  /**
   * The val view has no initializer, so it must be assigned here before the init block ends.
   */
  init {
    val params = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    view = inflater.inflate(R.layout.dialog, null, false)
    view.layoutParams = params
    layoutParams = params
    addView(view)
    val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
    if (StringFormatTool.hasText(data.title)) {
      textViewTitle.visibility = VISIBLE
      textViewTitle.text = data.title
      if (data.titleStyle != -1) {
        textViewTitle.setTextAppearance(activity, data.titleStyle)
      }
    } else {
      textViewTitle.visibility = GONE
    }
    val customArea = view.findViewById<LinearLayout>(R.id.customArea)
    // message wins over spannedMessage, so at most one of them is shown.
    if (data.message != null && data.message!!.length > 0) {
      val layout = inflater.inflate(R.layout.dialog_alert, customArea)
      val messageView = layout.findViewById<TextView>(R.id.textViewMessage)
      messageView.text = data.message
      messageView.setTextColor(resources.getColor(R.color.gs_grey_font))
    } else if (data.spannedMessage != null && data.spannedMessage!!.length > 0) {
      val layout = inflater.inflate(R.layout.dialog_alert, customArea)
      val messageView = layout.findViewById<TextView>(R.id.textViewMessage)
      messageView.text = data.spannedMessage
      messageView.setTextColor(resources.getColor(R.color.gs_grey_font))
    }
    // -1 means no custom layout.
    if (data.customViewId != -1) {
      inflater.inflate(data.customViewId, customArea, true)
      data.customViewListener
    }
    (data as? WithList)?.let {
      renderList(inflater, activity, it, customArea)
    }
    if (StringFormatTool.hasText(data.switchText)) {
      val switcher = view.findViewById<SwitchCompat>(R.id.switcher)
      if (data.switchStyle != -1) {
        switcher.setTextAppearance(activity, data.switchStyle)
      }
      switcher.visibility = VISIBLE
      switcher.text = data.switchText
      switcher.isChecked = data.isSwitchOn
      switcher.setOnCheckedChangeListener(data.switchChanged)
    }
    // The whole button area is hidden when neither button has text.
    var buttonsVisible = false
    if (StringFormatTool.hasText(data.positiveButton)) {
      val buttonPositive = view.findViewById<Button>(R.id.buttonDialogPositive)
      buttonPositive.visibility = VISIBLE
      buttonPositive.text = data.positiveButton
      buttonPositive.setOnClickListener { positiveClicked() }
      // A button-specific style wins over the shared buttonStyle; -1 means unset for both.
      if (data.positiveButtonStyle != -1) {
        buttonPositive.setTextAppearance(activity, data.positiveButtonStyle)
      } else if (data.buttonStyle != -1) {
        buttonPositive.setTextAppearance(activity, data.buttonStyle)
      }
      buttonsVisible = true
    } else {
      view.findViewById<View>(R.id.buttonDialogPositive).visibility = GONE
    }
    if (StringFormatTool.hasText(data.negativeButton)) {
      val buttonNegative = view.findViewById<Button>(R.id.buttonDialogNegative)
      buttonNegative.visibility = VISIBLE
      buttonNegative.text = data.negativeButton
      buttonNegative.setOnClickListener { negativeClicked() }
      if (data.negativeButtonStyle != -1) {
        buttonNegative.setTextAppearance(activity, data.negativeButtonStyle)
      } else if (data.buttonStyle != -1) {
        buttonNegative.setTextAppearance(activity, data.buttonStyle)
      }
      buttonsVisible = true
    } else {
      view.findViewById<View>(R.id.buttonDialogNegative).visibility = GONE
    }
    if (!buttonsVisible) {
      view.findViewById<View>(R.id.area_buttons).visibility = GONE
    }
    // Built at construction, aimed at the view given in the data, and shown without its button.
    // dismiss hides it.
    if (data.showcaseTarget != null) {
      showcaseView = ShowcaseView.Builder(activity, true)
          .setTarget(ViewTarget(data.showcaseTarget))
          .setStyle(R.style.CustomShowcaseTheme)
          .build()
      showcaseView?.hideButton()
    }
  }
}
