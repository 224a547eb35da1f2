// Stand-in for authlib's UserApiService: the account's user properties (chat allowed, ...).
package com.mojang.authlib.minecraft;

import java.util.Set;

/** The account service of the signed-in user. */
public interface UserApiService {
    /** What the account is allowed to do. */
    enum UserFlag {
        SERVERS_ALLOWED,
        REALMS_ALLOWED,
        CHAT_ALLOWED,
        TELEMETRY_ENABLED,
        PROFANITY_FILTER_ENABLED
    }

    /** The flags set on the account. */
    record UserProperties(Set<UserFlag> flags) {
        public boolean flag(UserFlag flag) {
            return flags.contains(flag);
        }
    }
}
