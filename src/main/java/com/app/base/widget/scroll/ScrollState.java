/*
 * ParentRecyclerView switches this value in setHeaderState: CHILD when collapsed, DEF otherwise.
 */
package com.app.base.widget.scroll;

/** Which list takes vertical scrolls in a ParentRecyclerView: DEF the outer list, CHILD the inner one. */
public enum ScrollState {
    DEF,
    CHILD
}
