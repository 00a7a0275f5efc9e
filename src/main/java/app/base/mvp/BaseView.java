package app.base.mvp;

/** Marks the screens a presenter drives. */
public interface BaseView {
}
