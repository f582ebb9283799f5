/*
 * Runtime-retained Dagger scope; bindings marked with it share one instance per component.
 */
package com.valleza.dgr.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention (RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
