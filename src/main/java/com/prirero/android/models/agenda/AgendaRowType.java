/*
 * Maps each kind of agenda row to its type string, its view-holder class, its row layout and the
 * integer view type used by a RecyclerView. fromTypeString resolves the kind from a row's data,
 * and fromViewType turns the integer back into a kind when a holder is needed. createViewHolder
 * then inflates that kind's layout and builds its holder by reflection. Both lookups fall back to
 * REGULAR, so unknown input always gets a regular row.
 */
package com.prirero.android.models.agenda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jnj.prirero.events.R;
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter;

import java.lang.reflect.Constructor;

import timber.log.Timber;

public enum AgendaRowType {

    /**
     * The type strings match the Jackson subtype names on BaseAgendaRowInfo. View types 1 to 3
     * must stay distinct for fromViewType to round-trip.
     */
    REGULAR("regular", AgendaDayRecyclerAdapter.RegularAgendaViewHolder.class, R.layout.row_agenda_regular, 1),
    MASTER("master", AgendaDayRecyclerAdapter.MasterAgendaViewHolder.class, R.layout.row_agenda_master, 2),
    BANNER("banner", AgendaDayRecyclerAdapter.BannerAgendaViewHolder.class, R.layout.row_agenda_banner, 3);

    private String typeString;
    private Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass;
    private int layoutResource;
    private int viewType;

    AgendaRowType(String typeString,
                  Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass,
                  int layoutResource,
                  int viewType) {

        this.typeString = typeString;
        this.viewHolderClass = viewHolderClass;
        this.layoutResource = layoutResource;
        this.viewType = viewType;
    }

    /**
     * Matching ignores case, so "Master" gives MASTER. A null string never matches and yields
     * REGULAR.
     */
    public static AgendaRowType fromTypeString(String typeString) {
        for (AgendaRowType type : values()) {
            if (type.typeString.equalsIgnoreCase(typeString)) {
                return type;
            }
        }

        return REGULAR;
    }

    /**
     * An int outside 1 to 3 yields REGULAR rather than failing.
     */
    public static AgendaRowType fromViewType(int viewType) {
        for (AgendaRowType type : values()) {
            if (type.viewType == viewType) {
                return type;
            }
        }

        return REGULAR;
    }

    public AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder createViewHolder(ViewGroup parent) {
        // Passing false for attachToRoot applies the parent's layout params without attaching the
        // view, because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);

        // View holders are instantiated reflectively through their (View) constructor
        Constructor viewHolderConstructor;
        try {
            // getConstructor finds only public constructors, so each holder class needs a public
            // constructor taking a single View. On any reflection failure the exception is logged
            // and null is returned.
            viewHolderConstructor = viewHolderClass.getConstructor(View.class);
            return (AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder) viewHolderConstructor.newInstance(itemView);
        } catch (Exception e) {
            Timber.e(e);
        }

        return null;
    }

    public int getViewType() {
        return viewType;
    }
}
