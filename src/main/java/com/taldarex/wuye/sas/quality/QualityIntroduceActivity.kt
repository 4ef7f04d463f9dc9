/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package com.taldarex.wuye.sas.quality

class QualityIntroduceActivity
