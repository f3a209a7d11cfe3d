/*
 * Gson type token for deserializing a list of JobBean items.
 */
package com.evtazo.evtazo.ui.login.user_sound

import com.google.gson.reflect.TypeToken
import com.evtazo.evtazo.bean.JobBean

internal class SoundStyleListType : TypeToken<List<JobBean?>?>()
