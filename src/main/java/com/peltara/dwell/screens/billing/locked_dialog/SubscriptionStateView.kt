/*
 * Inflates its layout into itself on construction and renders a SubscriptionStateVM, copying title
 * and info into labels and using buttonTitle to choose between the unlock button and the logo
 * icon.
 */
package com.peltara.dwell.screens.billing.locked_dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.peltara.dwell.databinding.PartialSubscriptionStateViewBinding

open class SubscriptionStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var binding: PartialSubscriptionStateViewBinding

    init {
        binding = PartialSubscriptionStateViewBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
    }

    open fun configureWithModel(model: SubscriptionStateVM) {
        // An empty buttonTitle, as for LIFETIME, SUBSCRIBED or TRIAL, shows only the logo;
        // otherwise only the button shows, carrying that text.
        if (model.buttonTitle.isEmpty()) {
            binding.unlockBtn.visibility = View.GONE
            binding.logoIcon.visibility = View.VISIBLE
        } else {
            binding.logoIcon.visibility = View.GONE
            binding.unlockBtn.visibility = View.VISIBLE
            binding.unlockBtn.text = model.buttonTitle

        }

        binding.titleLabel.text = model.title
        binding.infoLabel.text = model.info
    }

    /**
     * A null listener removes the current one.
     */
    fun setUnlockCkickListener(listener: OnClickListener?) {
        binding.unlockBtn.setOnClickListener(listener)
    }
}
