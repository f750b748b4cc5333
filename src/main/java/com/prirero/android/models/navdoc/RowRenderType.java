/*
 * Maps each row type string from a navigation document to the layout resources, the inflater class
 * and the row-info calculator class used to render that row. Callers resolve a constant with
 * fromString, then call getInflater or getRowInfoCalculator to get a fresh instance bound to the
 * nav doc and to this constant. Layout selection is state kept on the constant itself:
 * renderCellLayout and renderRowLayout swap which layout getResourceId returns. Because each enum
 * constant is a single shared instance, that switch is seen by every user of the constant until it
 * is switched back.
 */
package com.prirero.android.models.navdoc;

import com.jnj.prirero.events.R;
import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.BannerRowInflater;
import com.prirero.android.ui.inflaters.BaseRowInflater;
import com.prirero.android.ui.inflaters.EmptyRowInflater;
import com.prirero.android.ui.inflaters.MessageRowInflater;
import com.prirero.android.ui.inflaters.MessageRowInfoCalculator;
import com.prirero.android.ui.inflaters.PersonRowInflater;
import com.prirero.android.ui.inflaters.PersonRowInfoCalculator;
import com.prirero.android.ui.inflaters.RowInflater;
import com.prirero.android.ui.inflaters.Session2RowInflater;
import com.prirero.android.ui.inflaters.Session2RowInfoCalculator;
import com.prirero.android.ui.inflaters.SessionRowInflater;
import com.prirero.android.ui.inflaters.SessionRowInfoCalculator;
import com.prirero.android.ui.inflaters.SponsorRowInflater;
import com.prirero.android.ui.inflaters.SponsorRowInfoCalculator;
import com.prirero.android.ui.inflaters.SpotmanProfileRowInflater;
import com.prirero.android.ui.inflaters.SpotmanRowInflater;
import com.prirero.android.ui.inflaters.SpotmanSectionHeaderRowInflater;
import com.prirero.android.ui.inflaters.SyncRowInflater;
import com.prirero.android.ui.inflaters.TextRowInflater;
import com.prirero.android.ui.inflaters.TextRowInfoCalculator;
import com.prirero.android.ui.inflaters.UnknownRowInflater;
import com.prirero.android.ui.inflaters.datacalculator.BaseRowInfoCalculator;
import com.prirero.android.ui.inflaters.datacalculator.RowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.Logger2;

import java.io.Serializable;

public enum RowRenderType implements Serializable {
    /**
     * Constants with two layout ids use the five-argument constructor (row layout, then cell
     * layout); the rest leave cellResourceId at 0, so renderCellLayout on them makes getResourceId
     * return 0. A null inflater class, as on ConversationRow, makes getInflater fall back to
     * UnknownRowInflater.
     */
    BannerRow ("bannerrow_nav", R.layout.row_banner, BannerRowInflater.class, BaseRowInfoCalculator.class),
    ConversationMessageRow("conversationmessage_row", R.layout.row_message, R.layout.cell_message, MessageRowInflater.class, MessageRowInfoCalculator.class),
    EmptyRow ("emptyrow_nav", R.layout.row_empty, EmptyRowInflater.class, BaseRowInfoCalculator.class),
    ImageTextDoubleRow ("imgtxtdblrow_nav", R.layout.row_img_double_text, RowInflater.class, BaseRowInfoCalculator.class),
    ImageTextRow ("imgtxtrow_nav", R.layout.row_img_text, RowInflater.class, BaseRowInfoCalculator.class),
    FullImageRow ("fullimgrow_nav", R.layout.row_image_full, RowInflater.class, BaseRowInfoCalculator.class),
    HeadingRow ("headingrow_nav", R.layout.row_heading, RowInflater.class, BaseRowInfoCalculator.class),
    PersonRowNav ("personrow_nav", R.layout.row_person, R.layout.cell_person, PersonRowInflater.class, PersonRowInfoCalculator.class),
    /**
     * PersonRowNav and PersonRow differ only in their rowType string, so both discriminators
     * render identically.
     */
    PersonRow ("person_row", R.layout.row_person, R.layout.cell_person, PersonRowInflater.class, PersonRowInfoCalculator.class),
    SponsorRow ("sponsor_row", R.layout.row_person, R.layout.cell_sponsor, SponsorRowInflater.class, SponsorRowInfoCalculator.class),
    @Deprecated RegularSessionRow ("regularsessionrow_nav", R.layout.row_session_regular, SessionRowInflater.class, SessionRowInfoCalculator.class),
    RegularSession2Row ("regularsession2row_nav", R.layout.row_session_regular2, Session2RowInflater.class, Session2RowInfoCalculator.class),
    MailMessageRow ("mailmessagerow_nav", R.layout.row_mail_message, MessageRowInflater.class, MessageRowInfoCalculator.class),
    @Deprecated MasterSessionRow ("mastersessionrow_nav", R.layout.row_session_master, SessionRowInflater.class, SessionRowInfoCalculator.class),
    MasterSession2Row ("mastersession2row_nav", R.layout.row_session_master2, Session2RowInflater.class, Session2RowInfoCalculator.class),
    SpotManProfileRow ("profilerow_nav", R.layout.row_spotman_profile, SpotmanProfileRowInflater.class, BaseRowInfoCalculator.class),
    SpotManNewProfileRow ("profile_new_row_nav", R.layout.row_spotman_new_profile, SpotmanProfileRowInflater.class, BaseRowInfoCalculator.class),
    SpotManHeaderRow ("spotmanheaderrow_nav", R.layout.row_spotman_header, RowInflater.class, BaseRowInfoCalculator.class),
    SpotManItemRow ("spotmanitemrow_nav", R.layout.row_spotman_item, SpotmanRowInflater.class, BaseRowInfoCalculator.class),
    SpotManSectionHeaderRow ("spotmansectionheaderrow_nav", R.layout.row_spotman_section_header, SpotmanSectionHeaderRowInflater.class, BaseRowInfoCalculator.class),
    TextRow ("txtrow_nav", R.layout.row_text, RowInflater.class, BaseRowInfoCalculator.class),
    TextRowApi ("text_row", R.layout.row_text_api, TextRowInflater.class, TextRowInfoCalculator.class),
    TextDoubleRow ("txtdblrow_nav", R.layout.row_text_double, RowInflater.class, BaseRowInfoCalculator.class),
    @Deprecated TrackSessionRow ("tracksessionrow_nav", R.layout.row_session_track, SessionRowInflater.class, SessionRowInfoCalculator.class),
    TrackSession2Row ("tracksession2row_nav", R.layout.row_session_track2, Session2RowInflater.class, Session2RowInfoCalculator.class),
    SyncRow("syncrow_nav", R.layout.row_sync, SyncRowInflater.class, BaseRowInfoCalculator.class),
    Row("row_nav", R.layout.row_img_double_text, RowInflater.class, BaseRowInfoCalculator.class),
    ConversationRow("conversation_row", R.layout.row_conversation, null, ConversationRowInfoCalculator.class),
    /**
     * Null is what fromString returns for a null argument; its empty rowType also makes
     * fromString("") land here, and its null classes give an UnknownRowInflater and a null
     * calculator.
     */
    Null ("", 0, null, null);

    protected static final String TAG = "RowRenderType";



    /**
     * Discriminator that fromString matches case-insensitively and that toString returns.
     */
    private final String rowType;
    /*
     For most layouts, we dont have separate row layout and cell layout.
     So for these types, the rowResourceId will have a value of R.layout.xxx
     whereas cellResourceId will be 0.
     But for some cases, such as the layout for Person/Sponsors, we have both
     layouts. renderRowLayout() and renderCellLayout() select which of these
     two values resourceId points to.
    */

    private int rowResourceId;
    private final Class<? extends BaseRowInflater> inflaterClass;
    private final Class<? extends RowInfoCalculator> rowInfoCalculator;

    @SuppressWarnings("FieldCanBeLocal")
    private int cellResourceId;


    /**
     * Layout currently returned by getResourceId; it starts equal to rowResourceId and is changed
     * only by renderCellLayout and renderRowLayout.
     */
    private int resourceId;

    RowRenderType(final String rowType, final int resourceId, final int cellResourceId, final Class<? extends BaseRowInflater> inflaterClass, final Class<? extends RowInfoCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        this.rowResourceId = resourceId;
        this.cellResourceId = cellResourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }

    RowRenderType(final String rowType, final int resourceId, final Class<? extends BaseRowInflater> inflaterClass, final Class<? extends RowInfoCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        this.rowResourceId = resourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }

    /**
     * Scans the constants in declaration order and the first case-insensitive match wins. Example:
     * "PERSON_ROW" gives PersonRow, while an unknown string such as "foo" matches nothing and
     * keeps the TextDoubleRow default rather than Null; only null yields Null.
     */
    public static RowRenderType fromString(final String discriminator) {
        RowRenderType result = RowRenderType.TextDoubleRow;

        if (discriminator==null) {
            result = RowRenderType.Null;
        } else {
            for (RowRenderType renderType : RowRenderType.values()) {
                if (discriminator.equalsIgnoreCase(renderType.rowType)) { result = renderType; break;}
            }
        }

        return result;
    }


    /**
     * Instantiates an unbind inflater object
     * @return instance of a row inflater class
     */
    private BaseRowInflater getInflaterInner() {
        try {
            // newInstance needs an accessible no-argument constructor; any failure is logged and
            // replaced by UnknownRowInflater, so this method never returns null.
            return this.inflaterClass!=null
                    ? this.inflaterClass.newInstance()
                    : new UnknownRowInflater();

        } catch (Exception e) {
            Logger2.logErrorWithThrowable(TAG, "No inflater could be intantiated!", e);
            return new UnknownRowInflater();
        }
    }

    private <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculatorInner() {
        try {
            return this.rowInfoCalculator==null ? null : (RowInfoCalculator<I>) this.rowInfoCalculator.newInstance();

        } catch (Exception e) {
            Logger2.logErrorWithThrowable(TAG, "No row calculator could be instantiated!", e);
        }
        // Reached only after an instantiation failure, so callers get null just as they do for a
        // constant without a calculator class.
        return null;
    }

    /**
     * Instantiates an bind (initialized) inflater object
     * @param templates the nav doc the inflater is bound to
     * @return instance of a row inflater class
     */
    public BaseRowInflater getInflater(final RenderableNavDoc templates) {
        // Each call builds a new inflater, so bound state is not shared between nav docs.
        BaseRowInflater inflater = getInflaterInner();
        inflater.init(templates, this);
        return inflater;
    }

    public int getResourceId() {
        return resourceId;
    }

    public <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator(final RenderableNavDoc templates) {
        RowInfoCalculator<I> calculator = getRowInfoCalculatorInner();

        // The result is null for Null and after a failed instantiation, so callers must check it
        // before use; init runs only on a real instance.
        if(calculator != null) {
            calculator.init(templates, this);
        }
        return calculator;
    }

    public String getRowType() {
        return rowType;
    }

    /**
     * Sets the shared resourceId to the cell layout, which is 0 for single-layout constants; the
     * change persists on the constant until renderRowLayout restores the row layout.
     */
    public void renderCellLayout() {
        this.resourceId = cellResourceId;
    }

    public void renderRowLayout() {
        this.resourceId = rowResourceId;
    }

    @Override
    public String toString() {
        return rowType;
    }
}
