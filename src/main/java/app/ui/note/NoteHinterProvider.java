/*
 * Builds, per page, the note icons to draw over annotations that pass kk_2.n, picking a hinter
 * type by annotation kind and reusing hinters across calls. A per-page cache keeps the last list;
 * hinters found again are refreshed, new ones are created, and those missing from the new list are
 * unregistered. Annotation creation and removal announce a drawables change; updates are left to
 * each hinter's own property listener.
 */
package app.ui.note;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.q_2;

import annotations.Annotation;
import annotations.AnnotationListener;
import annotations.QuadAnnotation;

import collection.IntObjectMap;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.kk_2;

import compat.DrawableLoader;

import document.Document;

import annotation.drawables.DrawableCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NoteHinterProvider extends DrawableCollection implements AnnotationListener {
  /**
   * Both icons are loaded once here and shared by every hinter this provider creates.
   */
  public NoteHinterProvider(q_2 context) {
    this.themeConfiguration = new NoteHinterThemeConfiguration(context);
    Drawable repliesIcon = DrawableLoader.getDrawable(context, this.themeConfiguration.repliesIconRes);
    this.repliesIcon = repliesIcon;
    Drawable instantCommentIcon = DrawableLoader.getDrawable(context, this.themeConfiguration.instantCommentIconRes);
    this.instantCommentIcon = instantCommentIcon;
  }
  
  /**
   * Maps page index to the hinter list returned for that page last time.
   */
  public final IntObjectMap hinterCache = new IntObjectMap(0);
  public final Drawable instantCommentIcon;
  public final Drawable repliesIcon;
  public final NoteHinterThemeConfiguration themeConfiguration;

  @Override
  public final synchronized List collectDrawables(Document document, int pageIndex) {
    ArrayList newHinters = new ArrayList();
    // With no replies icon nothing is drawn and the cache is left untouched.
    if (this.repliesIcon == null) {
      return newHinters;
    }

    List oldHinterList = (List) this.hinterCache.get(pageIndex);
    for (Annotation annotation : (List<Annotation>) document.getAnnotationProvider().getAnnotations(pageIndex)) {
      // Annotations failing kk_2.n get no hinter and, if one was cached, it ends up unregistered
      // below.
      if (!kk_2.n(annotation)) {
        continue;
      }

      // Reuse the hinter already made for this annotation, if there is one.
      BaseNoteHinter hinter = null;
      if (oldHinterList != null) {
        for (Object item : oldHinterList) {
          BaseNoteHinter oldHinter = (BaseNoteHinter) item;
          if (oldHinter.annotation == annotation) {
            hinter = oldHinter;
            break;
          }
        }
      }

      if (hinter == null) {
        // Instant comments take precedence over type, so such annotations always get a
        // TextNoteHinter with the instant comment icon; a reused hinter keeps whatever type it was
        // made with.
        if (annotation.nativeWrapper.hasInstantComments()) {
          hinter = new TextNoteHinter(this.instantCommentIcon, annotation, this.themeConfiguration);
        } else if (annotation.getAnnotationType() != AnnotationType.INK && annotation.getAnnotationType() != AnnotationType.POLYGON && annotation.getAnnotationType() != AnnotationType.POLYLINE) {
          // The type argument picks alignment: 0 for LINE centres the icon, while 1 for SQUARE and
          // CIRCLE and 2 for STAMP put it on the right edge.
          if (annotation instanceof QuadAnnotation) {
            hinter = new TextNoteHinter(this.repliesIcon, annotation, this.themeConfiguration);
          } else if (annotation.getAnnotationType() == AnnotationType.LINE) {
            hinter = new ShapeNoteHinter(this.repliesIcon, annotation, this.themeConfiguration, 0);
          } else if (annotation.getAnnotationType() == AnnotationType.SQUARE || annotation.getAnnotationType() == AnnotationType.CIRCLE) {
            hinter = new ShapeNoteHinter(this.repliesIcon, annotation, this.themeConfiguration, 1);
          } else if (annotation.getAnnotationType() == AnnotationType.STAMP) {
            hinter = new ShapeNoteHinter(this.repliesIcon, annotation, this.themeConfiguration, 2);
          }
        } else {
          // INK, POLYGON and POLYLINE reach this branch, matching the three types InkNoteHinter
          // accepts.
          hinter = new InkNoteHinter(this.repliesIcon, annotation, this.themeConfiguration);
        }
      } else {
        // A reused hinter re-reads its anchor because the annotation may have changed since the
        // last collection.
        hinter.scheduleRefresh();
      }

      // Annotation types matched by no branch leave hinter null and get no icon.
      if (hinter != null) {
        newHinters.add(hinter);
      }
    }

    if (oldHinterList != null) {
      // Whatever remains in the old list is no longer shown, so its listeners are removed to
      // release it from the annotation.
      oldHinterList.removeAll(newHinters);
      Iterator oldIterator = oldHinterList.iterator();

      while(oldIterator.hasNext()) {
        BaseNoteHinter staleHinter = (BaseNoteHinter) oldIterator.next();
        staleHinter.unregister();
      }
    }

    // A copy is cached so changes the caller makes to the returned list do not alter the cache.
    this.hinterCache.put(pageIndex, new ArrayList(newHinters));
    return newHinters;
  }

  @Override
  public final void onAnnotationCreated(Annotation annotation) {
    // Only annotations that would get a hinter cause a redraw request.
    if (kk_2.n(annotation)) {
      this.notifyDrawablesChanged();
    }

  }

  /**
   * Updates need no redraw request here; hinters already react to property changes through the
   * listeners they register.
   */
  @Override
  public final void onAnnotationUpdated(Annotation annotation) {
  }

  @Override
  public final void onAnnotationRemoved(Annotation annotation) {
    if (kk_2.n(annotation)) {
      this.notifyDrawablesChanged();
    }

  }
}
