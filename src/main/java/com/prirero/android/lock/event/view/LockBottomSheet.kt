/*
 * Shows a bottom sheet dialog with a header block built from a scan result passed in its
 * arguments. When that result carries a nav reference, it also embeds a navigation fragment below
 * the header. onCreateView finds the views and installs listeners, but the main work runs in the
 * dialog's show listener, because the sheet container and its behavior exist only once the dialog
 * is shown. The close button steps the sheet down from expanded to collapsed to hidden, and taps
 * outside the sheet are ignored after onStart.
 */
package com.prirero.android.lock.event.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import listeners.ActionClickListener
import app.lock.listeners.LockSheetBackDialog
import app.lock.listeners.NavLoadTask
import app.services.AppContainer
import text.StringTable
import com.prirero.android.utils.JsonMapperProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.navdoc.NavDoc
import directions.NavDocDirections
import com.prirero.android.modules.qrscanner.ScanResult
import timber.log.Timber
import layout.BlockLayoutChangeListener
import sheet.SheetStateCallback

class LockBottomSheet() : BottomSheetDialogFragment() {

    /**
     * Keys for the fragment's argument bundle; the scan result is stored under EXTRA_SCAN_RESULT
     * as a Serializable.
     */
    companion object {
        const  val EXTRA_STATE = "ScannerBottomSheet#State"
        const val EXTRA_SCAN_RESULT = "ScannerBottomSheet#ScanResult"
        const val EXTRA_DISMISSABLE = "ScannerBottomSheet#Dismissable"
    }

    private var listener: ActionClickListener? = null
    /**
     * Precondition: the show listener and resultHasNav read this, so the arguments must carry a
     * scan result under EXTRA_SCAN_RESULT.
     */
    private lateinit var scanResult: ScanResult
    lateinit var navLayout : FrameLayout
    lateinit var headerLayout : FrameLayout
    /**
     * Null until the dialog is shown; onCloseClicked asserts it non-null, so the close button
     * relies on the show listener having run.
     */
    var bottomSheetBehavior : BottomSheetBehavior<FrameLayout>? = null
    private lateinit var closeSheetButton : ImageButton

    fun setListener(listener: ActionClickListener?) {

    }

    //Prevent dismiss when touched outside of sheet
    private fun disableDismissWhenTouchOutside() {
        // Removing the click listener from the view around the sheet stops taps there from
        // cancelling the dialog; it runs from onStart, once the window's decor view exists.
        dialog!!.window!!.decorView.findViewById<View>(R.id.touch_outside)?.setOnClickListener(null)
    }


    /**
     * Uses LockSheetBackDialog in place of the default dialog and clears the dim flag, so content
     * behind the sheet stays undimmed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = LockSheetBackDialog(this,requireActivity(),theme)
        if (dialog.window != null) {
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if(arguments?.getSerializable(LockBottomSheet.EXTRA_SCAN_RESULT) != null) {
            scanResult = arguments?.getSerializable(LockBottomSheet.EXTRA_SCAN_RESULT)!! as ScanResult
        }

        var root = inflater.inflate(R.layout.bottom_sheet_scanner, container, true) as ViewGroup

        headerLayout  = root.findViewById(R.id.header)!!
        navLayout = root.findViewById(R.id.nav)!!
        closeSheetButton = root.findViewById(R.id.closeSheetButton)!!

        // Runs after the three views are found, because the header and close-button listeners use
        // them.
        initListeners()

        return root
    }

    override fun onStart() {
        super.onStart()
        disableDismissWhenTouchOutside()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    private fun initListeners(){
        initHeaderListener()
        initButtonListener()
        initDialogListener()
    }

    private fun initHeaderListener() {
        headerLayout.setOnClickListener(::onHeaderClicked)
    }
    private fun onHeaderClicked(v : View?) {
        // A header tap expands the sheet only once the behavior exists and the result has a nav to
        // show.
        if(bottomSheetBehavior != null && this.resultHasNav()) {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }


    private fun initButtonListener() {
        closeSheetButton.setOnClickListener(::onCloseClicked)
    }
    fun onCloseClicked(v : View?) {
        // Expanded goes to collapsed, and collapsed goes to hidden only when the behavior is
        // hideable; any other state, such as dragging or settling, is left as it is.
        when (bottomSheetBehavior!!.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                if(bottomSheetBehavior!!.isHideable) {
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                } else {
                    return
                }
            }
        }
    }


    private fun initDialogListener() {
        dialog!!.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // The behavior is taken from the Material sheet container, which can be found only
            // after the dialog is shown.
            bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheet!!) as BottomSheetBehavior<FrameLayout>?

            val headerBlockView = scanResult.headerCardBlock.getNewBlockCreator()
                .createNewBlockView(this.headerLayout, 1)
                .registerReloadTriggers()

            // Setup and theming wait for the lazy data to arrive, while the block view is added to
            // the header straight away below.
            headerBlockView.loadLazyBlockData(object : BlockCreator.BlockDataLoadedListener {
                override fun onBlockDataLoaded() {
                    headerBlockView.setupBlockView().themeBlockView()
                }
            })

            val blockView = headerBlockView.viewHolder.blockView!!

            blockView.addOnLayoutChangeListener(
                BlockLayoutChangeListener(
                    blockView,
                    this
                )
            )

            this.headerLayout.addView(blockView)

            // The state callback is registered only when there is a nav, so a sheet without one
            // shows just the header and gets no state callback.
            if(this.resultHasNav()) {
                val sheetCallback = SheetStateCallback(this)
                bottomSheetBehavior!!.setBottomSheetCallback(sheetCallback)

                this.loadNav(scanResult.nav)
            }
        }
    }

    private fun resultHasNav() : Boolean {
        return this.scanResult.nav != null
    }

    /**
     * Looks up the nav map's _id in the application's attributes cache. On a hit, the cached
     * fields are copied into a new HashMap and displayed at once; otherwise a NavLoadTask is
     * started with this fragment.
     */
    private fun loadNav(navId: HashMap<String, Any>) {
        val listOfNavs = PrireRoApplication.instance.attributes
        val navItemId = navId.get("_id") as String?
        if (listOfNavs.containsKey(navItemId)) {
            val fields =
                listOfNavs.get(navItemId) as Map<String, Any>
            val map: HashMap<String, Any> = HashMap()
            map.putAll(fields)
            this.displayNav(map)
        } else {
            val navLoadTask = NavLoadTask(
                this
            )
            navLoadTask.execute()
        }
    }

    /**
     * Converts the field map into a NavDoc with the shared JSON mapper, creates the fragment class
     * named by its directions type through its no-argument constructor, and gives it the NavDoc's
     * direction arguments. The fragment is then added into the nav container. Any other exception
     * is logged and the nav area stays empty.
     */
    fun displayNav(fields: Map<String, Any>) {

        try {
            val mapper = JsonMapperProvider.mapper()
            var navDoc: NavDoc
            navDoc = mapper.convertValue(fields, NavDoc::class.java)
            // The title is replaced with a localized string only when this sheet has a target
            // fragment.
            if (targetFragment != null) {
                navDoc.setTitle(AppContainer.userSessionServiceProvider().getString(StringTable.get(2405)))
            }
            var navFragment: NavFragment<*, *>
            try {
                navFragment =
                    navDoc.getNavDirectionsType().fragmentClass.newInstance() as NavFragment<*, *>
                val bundle =
                    NavDocDirections(navDoc).arguments
                navFragment.arguments = bundle
            } catch (ex: IllegalStateException) {
                return
            }
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.nav, navFragment, null)
            fragmentTransaction.commit()
        } catch (e: Exception) {
            Timber.d(e, "Exception while adding nav to Scanner Bottom Sheet")
            return
        }
    }
}
