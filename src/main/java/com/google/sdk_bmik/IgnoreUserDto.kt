package com.google.sdk_bmik

/**
 * One entry of the remote "purchase_user_ignore" list, read by Gson as a whole.
 */
class IgnoreUserDto
