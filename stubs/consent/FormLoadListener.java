/* Stand-in (consent SDK internal): the User Messaging Platform is not served; a plain declaration of the name the first commit's merged class carries. */
package consent;

public interface FormLoadListener {
    void onFormLoaded(ConsentForm form);
}
