/*
 * Two constants, NEWS and VIDEO, naming kinds of news content.
 */
package app.news;

public enum NewsType {

    NEWS,
    VIDEO,

}
