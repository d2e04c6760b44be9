/*
 * Inflates a fixed button layout into this RelativeLayout and fills its main label, top and bottom
 * descriptions and two image views. XML attributes are read once during construction to set the
 * text, colour, bold style, top description and main image. After that, the public setters change
 * the same child views. Showing the top description hides two padding views, and hiding it shows
 * them again. Click handling and vertical padding go to the first inflated child, not to the
 * layout itself.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import de.tormetix.android.R
import de.tormetix.android.base.R.styleable
import de.tormetix.android.libraries.utilities.Nullsafe

class GSButton : RelativeLayout {
    private lateinit var tvDescription: TextView
    private lateinit var tvText: TextView
    private lateinit var tvBottomDescription: TextView
    private lateinit var ivImage: ImageView
    private lateinit var ivImageLeft: ImageView

    /**
     * init runs inside the constructor, so every lateinit view is bound before any public setter
     * can be called. With the default null attrs, no XML attributes are applied and the views keep
     * their layout defaults.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.ui_gs_button, this)

        tvDescription = findViewById(R.id.oe_button_desc_top)
        tvText = findViewById(R.id.oe_button_text)
        tvBottomDescription = findViewById(R.id.oe_button_desc_bottom)
        ivImage = findViewById(R.id.oe_button_image)
        ivImageLeft = findViewById(R.id.oe_button_image_left)

        if (attrs != null) {
            // Attributes are read by positional index into the GsButton styleable array, so the
            // indices 0 to 4 below must match that array's order.
            val a = context.obtainStyledAttributes(attrs, styleable.GsButton, 0, 0)
            val description = a.getString(1)
            // A missing or empty description leaves the top label and both padding views as the
            // layout defines them.
            if (description?.isNotEmpty() == true) {
                setDescription(description)
                setDescriptionVisibility(true)
                findViewById<View>(R.id.extra_padding_top).visibility = View.GONE
                findViewById<View>(R.id.extra_padding_bottom).visibility = View.GONE
            }
            setText(a.getString(3))
            // The value is a colour resource id, with R.color.black when the attribute is absent;
            // setTextColor resolves it.
            setTextColor(a.getResourceId(4, R.color.black))
            val bold = a.getBoolean(0, false)
            if (bold) {
                // Passing the current typeface keeps its family and only adds bold.
                tvText.setTypeface(tvText.typeface, Typeface.BOLD)
            }
            val image = a.getDrawable(2)
            if (image != null) {
                setImage(image)
                setImageVisibility(true)
            }

            // Returns the TypedArray to the system, so a must not be read after this point.
            a.recycle()
        }
        setBackgroundColor(context.resources.getColor(R.color.background_secondary))
    }

    fun setBottomDescription(description: String?) {
        // The string is always formatted through pre_asterisk, even for null, but the view is
        // hidden when description is null or empty.
        tvBottomDescription.text = resources.getString(R.string.pre_asterisk, description)
        tvBottomDescription.visibility = if (description == null || description == "") View.GONE else View.VISIBLE
    }

    fun setImage(resId: Int) {
        // -1 counts as no image and leaves both the drawable and the visibility unchanged.
        if (resId != -1) {
            ivImage.setImageResource(resId)
            ivImage.visibility = View.VISIBLE
        }
    }

    /**
     * The view is made visible even when image is null.
     */
    fun setImage(image: Drawable?) {
        ivImage.setImageDrawable(image)
        ivImage.visibility = View.VISIBLE
    }

    fun setImageLeft(resId: Int) {
        if (resId != -1) {
            ivImageLeft.setImageResource(resId)
            ivImageLeft.visibility = View.VISIBLE
        }
    }

    private fun setImageVisibility(hasImage: Boolean) {
        ivImage.visibility = if (hasImage) View.VISIBLE else View.GONE
    }

    fun setText(resId: Int) {
        tvText.setText(resId)
    }

    fun setText(text: CharSequence?) {
        tvText.text = Nullsafe.string(text)
    }

    /**
     * textColor must be a colour resource id, not an ARGB value, because it is looked up through
     * resources.
     */
    fun setTextColor(textColor: Int) {
        tvText.setTextColor(resources.getColor(textColor))
    }

    fun setTextMaxLines(textMaxLines: Int) {
        tvText.maxLines = textMaxLines
    }

    fun setDescription(description: String?) {
        tvDescription.text = Nullsafe.string(description)
        tvDescription.visibility = View.VISIBLE
    }

    /**
     * The top description and the two padding views are mutually exclusive. A visible description
     * hides both padding views, and a hidden one shows them.
     */
    fun setDescriptionVisibility(visible: Boolean) {
        tvDescription.visibility = if (visible) View.VISIBLE else View.GONE

        if (visible) {
            findViewById<View>(R.id.extra_padding_top).visibility = View.GONE
            findViewById<View>(R.id.extra_padding_bottom).visibility = View.GONE
        } else {
            findViewById<View>(R.id.extra_padding_top).visibility = View.VISIBLE
            findViewById<View>(R.id.extra_padding_bottom).visibility = View.VISIBLE
        }
    }

    /**
     * Taps are caught by the first inflated child, so the RelativeLayout itself never holds the
     * listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        getChildAt(0).setOnClickListener(l)
    }

    fun setPaddingTopBottom(paddingTop: Int, paddingBottom: Int) {
        // Only the vertical padding of the first child changes; its left and right padding are
        // kept.
        val childView = getChildAt(0)
        childView.setPadding(childView.paddingLeft, paddingTop, childView.paddingRight, paddingBottom)
    }
}
