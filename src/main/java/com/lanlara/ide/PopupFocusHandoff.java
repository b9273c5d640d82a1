/*
 * Opens only if still current across three deferred stages: a dispatch, the callback from
 * whenFocusSettles, then a second dispatch. isCurrent is re-read at each stage, and the first
 * false runs stale and ends the chain, so a chain that completes runs exactly one of open or
 * stale.
 */
package com.lanlara.ide;

import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Two-pass focus handoff: opens only if still current after dispatch, focus settling and a second dispatch. */
public final class PopupFocusHandoff {
  private PopupFocusHandoff() {}

  public static void schedule(Consumer<Runnable> dispatch, Consumer<Runnable> whenFocusSettles,
      BooleanSupplier isCurrent, Runnable open, Runnable stale) {
    // Nulls are rejected here, before anything is queued.
    Objects.requireNonNull(dispatch);
    Objects.requireNonNull(whenFocusSettles);
    Objects.requireNonNull(isCurrent);
    Objects.requireNonNull(open);
    Objects.requireNonNull(stale);
    dispatch.accept(() -> {
      if (!isCurrent.getAsBoolean()) {
        stale.run();
        return;
      }
      whenFocusSettles.accept(() -> {
        if (!isCurrent.getAsBoolean()) {
          stale.run();
          return;
        }
        dispatch.accept(() -> {
          if (isCurrent.getAsBoolean()) {
            open.run();
          } else {
            stale.run();
          }
        });
      });
    });
  }
}
