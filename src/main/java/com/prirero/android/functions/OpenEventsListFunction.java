/*
 * Opens the event list screen, passing any uri parameters as one argument under a key read from
 * the string table.
 */
package com.prirero.android.functions;

import androidx.navigation.NavDirections;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.events.eventlist.presentation.EventListFragment;

import text.StringTable;

import java.util.LinkedHashMap;

public class OpenEventsListFunction extends PrireRoFunction {
  @Override
  public void execute(Fragment fragment) {
    NavDirections argumentDirection = EventListFragment.navDirection();


    // The parameters are copied into a LinkedHashMap so the argument is Serializable and keeps key
    // order; without parameters, no argument is added.
    if (getParameters() != null) {
      argumentDirection.getArguments().putSerializable(StringTable.get(6744),
          new LinkedHashMap<>(getParameters()));
    }


    NavHostFragment.findNavController(fragment).navigate(argumentDirection);
  }
}
