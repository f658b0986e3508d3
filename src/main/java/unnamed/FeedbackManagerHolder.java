/*
 * Lazy holder: INSTANCE is created when getInstance first touches this class.
 */
package unnamed;

class FeedbackManagerHolder {  
      static FeedbackManager INSTANCE = new FeedbackManager();

      private FeedbackManagerHolder() {
      }
}
