/*
 * Groups Google Play services Feature constants, each pairing a feature name string with a version
 * number.
 */
package auth.features;

import com.google.android.gms.common.Feature;

/** Features with their names and versions. */
public abstract class FeatureNames {
  public static final Feature isUvpaAvailableForCredential =
      new Feature("is_user_verifying_platform_authenticator_available_for_credential", 1L);

  public static final Feature isUvpaAvailable =
      new Feature("is_user_verifying_platform_authenticator_available", 1L);

  /**
   * This is the only constant here with version 2; the others use 1.
   */
  public static final Feature privilegedApiListCredentials =
      new Feature("privileged_api_list_credentials", 2L);

  public static final Feature browserHybridSignPendingIntent =
      new Feature("get_browser_hybrid_client_sign_pending_intent", 1L);
}
