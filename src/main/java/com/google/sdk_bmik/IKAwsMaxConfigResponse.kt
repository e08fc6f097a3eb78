package com.google.sdk_bmik

/**
 * One entry of the "map_cv_widget_config" list, read by Gson as a whole.
 */
class IKAwsMaxConfigResponse
