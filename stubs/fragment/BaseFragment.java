/* Stand-in (AndroidX Fragment): the name one merged class gives a fragment it finds by tag; the fragments behind it are the served ones. */
package fragment;

public interface BaseFragment {
}
