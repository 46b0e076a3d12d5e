/*
 * Immutable record of a config id, name and content, whose equality, hash and text all draw on the
 * three fields.
 */
package app.config;

import androidx.activity.e_2;

import common.KotlinUtils;

import hashing.HashUtil;

public final class AppConfigEntity {

    public final int id;

    public final String name;

    public final String content;

    public AppConfigEntity(int id, String name, String content) {
        this.id = id;
        this.name = name;
        this.content = content;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppConfigEntity)) return false;
        // Ids are compared first as plain ints; name and content then go through
        // KotlinUtils.areEqual.
        if (!(this.id == ((AppConfigEntity)other).id)) return false;
        if (!KotlinUtils.areEqual(this.name, ((AppConfigEntity) other).name)) return false;
        return KotlinUtils.areEqual(this.content, ((AppConfigEntity)other).content);
    }

    @Override
    public final int hashCode() {
        int result = HashUtil.accumulate(this.name, id * 31, 31);
        // A null content adds 0, so equal id and name with null content give equal hashes.
        return result + (this.content == null ? 0 : this.content.hashCode());
    }

    @Override
    public final String toString() {
        // The text is labelled AppConfigModel, with the content and closing parenthesis passed
        // separately to e_2.p.
        return e_2.p(new StringBuilder("AppConfigModel(id=").append(id).append(", name=").append(this.name).append(", content="),
                this.content, ")");
    }
}
