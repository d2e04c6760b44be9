/*
 * Compound favourite button that inflates ui_fav_button, with a main label, an icon and a
 * secondary line holding a fan count. setIsFav switches between the add and edit looks and builds
 * the secondary text through getFavText. getFavText sets showSmallTvImage, which setTvSmallText
 * then reads, so it must run first. Clicks go to the first inflated child and report ADD or EDIT
 * to the listener after a connectivity check. The views are lateinit, so init must run before any
 * setter; the Context constructor calls it with no attributes.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.SimpleDialogs
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.tools.IntentTool
import de.cyrilin.app.commons.interfaces.SimpleListener

class FavButton : RelativeLayout {
    /**
     * Set by setIsFav and HIT until then.
     */
    private var favType: FavType = FavType.HIT

    enum class AddFavState {
        ADD,
        EDIT
    }

    enum class FavType {
        CINEMA,
        FUEL,
        HIT
    }

    private lateinit var tvText: TextView
    private lateinit var tvSmallText: TextView
    private lateinit var ivImage: AppCompatImageView
    private lateinit var smallTextImage: AppCompatImageView
    private lateinit var llSmallText: LinearLayout
    /**
     * setIsFav reads this count, so it must be assigned before setIsFav for the fan text to match
     * it.
     */
    var totalFavs = 0
    private var isFav = false
    private var listener: SimpleListener? = null
    /**
     * Written by getFavText and read by setTvSmallText: false means no fans, which hides the heart
     * and greys the text.
     */
    private var showSmallTvImage = true

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    private fun setSmallTvImage(icon: Int) {
        smallTextImage.setImageResource(icon)
    }

    /**
     * Null or non-numeric input falls back to 1 if the user is a fan and 0 otherwise. The user
     * counts as one of the fans: with 5 fans and isMeFan, the text names 4 other users. With no
     * fans, FUEL and CINEMA get a prompt, while HIT gets an empty string.
     */
    fun getFavText(fansAsString: String?, isMeFan: Boolean, type: FavType): String {
        showSmallTvImage = true
        val fans: Int = try {
            Integer.valueOf(fansAsString)
        } catch (e: java.lang.NumberFormatException) {
            if (isMeFan) 1 else 0
        }
        return when {
            fans <= 1 && isMeFan -> {
                resources.getString(R.string.fav_only_me)
            } isMeFan -> {
                resources.getQuantityString(R.plurals.fav_me_and_other_user_count, fans - 1, (fans - 1).toString())
            }
            fans > 0 -> {
                resources.getQuantityString(R.plurals.fav_other_user_count, fans, fans.toString())
            }
            else -> {
                showSmallTvImage = false
                when (type) {
                    FavType.FUEL -> {
                        resources.getString(R.string.fav_fuel)
                    } FavType.CINEMA -> {
                        resources.getString(R.string.fav_cinema)
                    } else -> {
                        ""
                    }
                }
            }
        }
    }

    /**
     * true hides the heart with GONE, so it takes no space.
     */
    fun hideSmallTvImageVisibility(hidevisible: Boolean) {
        smallTextImage.visibility = if (hidevisible) GONE else VISIBLE
    }

    fun init(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.ui_fav_button, this)
        tvText = findViewById(R.id.oe_button_text)
        ivImage = findViewById(R.id.oe_button_image)
        tvSmallText = findViewById(R.id.oe_button_small_text)
        smallTextImage = findViewById(R.id.oe_button_small_text_image)
        llSmallText = findViewById(R.id.ll_small_text)
        // The styleable is read only when attributes are given, and the TypedArray is recycled
        // after use.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, de.tormetix.android.base.R.styleable.GsButton, 0, 0
            )
            setText(typedArray.getString(de.tormetix.android.base.R.styleable.GsButton_text))
            setTextColor(
                typedArray.getResourceId(
                    de.tormetix.android.base.R.styleable.GsButton_textColor,
                    R.color.gs_button_default_text_color,
                )
            )
            if (typedArray.getBoolean(de.tormetix.android.base.R.styleable.GsButton_isTextBold, false)) {
                tvText.setTypeface(tvText.typeface, Typeface.BOLD)
            }
            val drawable = typedArray.getDrawable(de.tormetix.android.base.R.styleable.GsButton_drawable)
            if (drawable != null) {
                setImage(drawable)
                setImageVisibility(true)
            }
            typedArray.recycle()
        }
        setBackgroundColor(resources.getColor(R.color.white))
        // On an existing favourite, no internet just ignores the click. On the add path, no
        // connectivity shows a dialog, which needs the context to be a GSMainActivity. An
        // IllegalStateException from the connectivity check is only logged, and the click still
        // reports ADD.
        setOnClickListener(view@{
            if (isFav) {
                if (!IntentTool.hasInternet(context)) {
                    return@view
                }
                if (null != listener) listener!!.onReturnData(AddFavState.EDIT) else return@view
            } else {
                try {
                    if (!InternetConnectivityStatus.isInternetConnectivityAvailable()) {
                        SimpleDialogs.showSimpleDialog(
                            context as GSMainActivity,
                            R.string.msg_no_internet_title,
                            R.string.msg_no_internet_hint,
                        )
                        return@view
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

                if (null != listener) listener!!.onReturnData(AddFavState.ADD) else return@view
            }
        })
    }

    fun setEllipsizeEnd() {
        tvText.ellipsize = TextUtils.TruncateAt.END
    }

    fun setImage(resourceId: Int) {
        // -1 leaves the current image and its visibility unchanged.
        if (resourceId != -1) {
            ivImage.setImageResource(resourceId)
            ivImage.visibility = VISIBLE
        }
    }

    fun setImage(iconImage: Drawable) {
        ivImage.setImageDrawable(iconImage)
        ivImage.visibility = VISIBLE
    }

    fun setImageVisibility(visible: Boolean) {
        ivImage.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Uses the HIT type.
     */
    fun setIsFav(added: Boolean) {
        this.setIsFav(added, FavType.HIT)
    }

    /**
     * Every call shows the black heart again. The add state limits the label to one ellipsized
     * line. The favourite state does not undo that.
     */
    fun setIsFav(
        added: Boolean,
        type: FavType
    ) {
        isFav = added
        favType = type
        setSmallTvImage(R.drawable.ic_heart_black_small)
        hideSmallTvImageVisibility(false)
        if (isFav) {
            setText(if (type == FavType.FUEL) R.string.fav_settings else R.string.remove_from_favorites)
            setImage(R.drawable.ic_btn_favorit_anpassen)
        } else {
            setText(R.string.add_to_my_favorites)
            setImage(R.drawable.ic_btn_favorit_hinzu)
            setTextMaxLines(1)
            setEllipsizeEnd()
        }
        // Goes through getFavText first, so showSmallTvImage is fresh when setTvSmallText reads
        // it.
        setTvSmallText(getFavText(totalFavs.toString(), isFav, type))
    }

    fun setOnAddToFavListener(favListener: SimpleListener?) {
        listener = favListener
    }

    /**
     * Sends handlers, including the one set in init, to the first child, which is the inflated
     * layout root. Taps on the button outside that child get no handler.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        getChildAt(0).setOnClickListener(l)
    }

    fun setSmallTvImage(icon: Drawable) {
        smallTextImage.setImageDrawable(icon)
    }

    fun setText(id: Int) {
        tvText.setText(id)
    }

    fun setText(text: CharSequence?) {
        tvText.text = Nullsafe.string(text)
    }

    /**
     * Takes a color resource id, not a color value, and resolves it here.
     */
    fun setTextColor(color: Int) {
        tvText.setTextColor(resources.getColor(color))
    }

    fun setTextMaxLines(lines: Int) {
        tvText.maxLines = lines
    }

    fun setTvSmallText(text: String?) {
        // With text, the row shows in the default color, and the heart shows only if
        // showSmallTvImage is set. Otherwise the heart hides and the text turns to the description
        // color. Without text, the whole row and the heart are hidden.
        if (StringFormatTool.hasText(text)) {
            tvSmallText.text = text
            tvSmallText.setTextColor(resources.getColor(R.color.gs_button_default_text_color))
            llSmallText.visibility = VISIBLE
            if (showSmallTvImage) {
                smallTextImage.visibility = VISIBLE
            } else {
                smallTextImage.visibility = GONE
                tvSmallText.setTextColor(resources.getColor(R.color.gs_button_description_color))
            }
        } else {
            llSmallText.visibility = GONE
            smallTextImage.visibility = GONE
        }
    }
}
