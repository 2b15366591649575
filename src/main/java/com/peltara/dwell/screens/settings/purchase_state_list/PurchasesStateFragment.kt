/*
 * Shows the user's owned one-time items and subscriptions in a two-section list: one-time items
 * first with a consume button, then subscriptions with a button that opens an external page. Both
 * lists are read from the shared billing object once in onCreate. SectionedListAdapter then calls
 * back through the Host methods for counts, view types and binding. Each time the view is created,
 * a purchase restore also starts and its outcome is shown as a toast.
 */
package com.peltara.dwell.screens.settings.purchase_state_list

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingClient
import com.peltara.dwell.R
import com.peltara.dwell.billing.DwellBilling
import com.peltara.dwell.billing.PurchaseItem
import com.peltara.dwell.billing.Status
import com.peltara.dwell.databinding.FragmentPurchasesBinding
import com.peltara.dwell.models.PurchaseVerificationResponse
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionFooter
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionHeader
import com.peltara.dwell.screens.base.common.sectioned_adapter.SectionedListAdapter
import com.peltara.dwell.screens.main_tabs.main_activity.restoreStatusMsg
import com.peltara.dwell.utils.runOnMainThread

class PurchasesStateFragment : ObservableFragment(), SectionedListAdapter.Host {

  /**
   * Non-null only from onCreateView until onDestroy sets _binding to null, so reading it outside
   * that span throws.
   */
  private val binding get() = _binding!!
  private var _binding: FragmentPurchasesBinding? = null

  private val dwellBilling = DwellBilling.shared()
  internal var adapter: SectionedListAdapter? = null
  /**
   * Both lists are filled once in onCreate, and nothing in this class reloads them after a restore
   * or consume.
   */
  private var inapps: List<PurchaseItem> = listOf()
  private var subs: List<PurchaseItem> = listOf()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    inapps = dwellBilling.getUserItems("inapp")
    subs = dwellBilling.getUserItems("subs")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentPurchasesBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.navigationHeader.leftBtn.setOnClickListener {
      closeFragment()
    }

    configureAdapter(context)
    configureNavigationHeader()
    // Starts on every view creation. The toast goes through runOnMainThread, so it is shown on the
    // main thread whatever thread the callback uses.
    dwellBilling.restorePurchases(object : DwellBilling.RestorePurchasesCallback {
      override fun restoreFinished(status: Status, response: PurchaseVerificationResponse?) {
        runOnMainThread {
          showToast(status.restoreStatusMsg())
        }
      }
    })
  }

  private fun configureNavigationHeader() {
    binding.navigationHeader.showDoneBtn()
    binding.navigationHeader.setTitle(R.string.settings_purchases_state, isRoot())
  }

  private fun configureAdapter(context: Context?) {
    // The adapter is created once and kept when the view is recreated, while each new RecyclerView
    // gets a fresh layout manager.
    if (adapter == null) {
      adapter = SectionedListAdapter(this)
    }
    val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    binding.list.layoutManager = llm
    binding.list.adapter = adapter
  }

  override fun didSelectRow(section: Int, row: Int) {}
  override fun numberOfSection(): Int = 2
  /**
   * Section 0 maps to inapps and section 1 to subs; for example, 2 one-time items and no
   * subscriptions give 2 rows, then 0 rows.
   */
  override fun numberOfRowsInSection(section: Int): Int {
    return when (section) {
      0 -> {
        inapps.size
      }
      1 -> {
        subs.size
      }
      else -> 1
    }
  }

  override fun didSelectHeader(section: Int) {}
  override fun didSelectFooter(section: Int) {}
  /**
   * viewHolderForViewType switches on these ids (1 header, 2 footer, 3 cell), and the configure
   * methods cast holders on that basis, so changing one side alone breaks the casts.
   */
  override fun viewTypeForCell(section: Int, row: Int): Int = 3
  override fun viewTypeForHeader(section: Int): Int = 1
  override fun viewTypeForFooter(section: Int): Int = 2

  override fun viewHolderForViewType(parent: ViewGroup, viewType: Int): SectionedListAdapter.ViewHolder {
    return when (viewType) {
      1 -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.item_header_with_title, parent, false)
        SectionHeader(view)
      }
      3 -> {
        val view =
          LayoutInflater.from(parent.context).inflate(R.layout.item_purchase, parent, false)
        PurchaseListCell(view)
      }
      else -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.item_footer_with_title, parent, false)
        SectionFooter(view)
      }
    }
  }

  override fun configureHeader(holder: SectionedListAdapter.ViewHolder, section: Int) {
    holder as SectionHeader
    // Every section other than 0 is labelled as subscriptions.
    when (section) {
      0 -> {
        holder.setText("Purchases")
      }
      else -> {
        holder.setText("Subscriptions")
      }
    }
  }

  override fun configureFooter(holder: SectionedListAdapter.ViewHolder, section: Int) {
    holder as SectionFooter

    when (section) {
      0 -> {
        // Section 0's footer either reports that it is empty or warns that consuming makes the
        // item buyable again. A non-empty subscription section gets empty footer text.
        if (inapps.isEmpty()) {
          holder.setText("There is no purchases.")
        }else {
          val msg =
            "By tapping consume you will be able to purchase this item again. This is only for test purposes"
          holder.setText(msg)
        }
      }
      1 -> {
        if (subs.isEmpty()) {
          holder.setText("There is no subscriptions.")
        } else {
          holder.setText("")
        }
      }
      else -> {
        holder.setText("")
      }
    }

  }

  override fun configureCell(holder: SectionedListAdapter.ViewHolder, section: Int, row: Int) {
    holder as PurchaseListCell

    // Section 0 rows bind consume and every other section binds subscription management. The
    // listener is set on each bind because RecyclerView reuses holders across rows.
    val item = when (section) {
      0 -> {
        val item = inapps[row]
        holder.actionBtn.text = string(R.string.consume)
        holder.actionBtn.setOnClickListener {
          consume(item)
        }
        item
      }
      else -> {
        val item = subs[row]
        holder.actionBtn.text = string(R.string.manage_subscription)
        holder.actionBtn.setOnClickListener {
          manageSubscription(item)
        }
        item
      }
    }

    // When getProductDetails returns null, the title and subtitle keep their previous text.
    val skuDetails = dwellBilling.getProductDetails(item.skus)
    skuDetails?.run {
      holder.title.text = title
      // Uses the one-time price when there is one, otherwise the first pricing phase of the first
      // subscription offer; if neither exists, the subtitle text is set to null.
      holder.subTitle.text = oneTimePurchaseOfferDetails?.formattedPrice
        ?: subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
    }
  }

  private fun consume(purchase: PurchaseItem) {
    // The result is handled on the main thread: an OK code toasts success with the debug message,
    // and any other code toasts the message together with the code.
    dwellBilling.consume(purchase) { result, outToken ->
      runOnMainThread {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
          DwellToast.show(
            activity,
            "Consumed ${result.debugMessage}"
          )
        } else {
          val msg = "Consume failed, Error ${result.debugMessage} Code: ${result.responseCode}"
          DwellToast.show(activity, msg)
        }
      }
    }
  }

  private fun manageSubscription(purchase: PurchaseItem) {
    // Appends the first sku as a query parameter to the link held in the string resource, or an
    // empty value when skus is empty.
    val str = string(R.string.manage_google_subs) + "&sku=" + (purchase.skus.firstOrNull() ?: "")
    // Opens the link in whichever app handles ACTION_VIEW for that URI.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(str))
    startActivity(intent)
  }
}
