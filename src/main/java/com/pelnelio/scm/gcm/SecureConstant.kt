/*
 * Singleton of constant strings read by the encryption helpers, the pre-login token request and
 * the Nest client setup. Each value is a plain val read where it is used, so changing one here
 * changes every caller at once, and the matching value on the other side must change with it.
 */
package com.pelnelio.scm.gcm

/**
 * The app's secret values in one place: the data encryption key and the cipher names that
 * DataEncryptDecrypt and CryptLib use, the credentials of the pre-login token request and the Nest
 * client id/secret. The server the app talks to must use the same values.
 */
object SecureConstant {
    /** Data encryption key (AES-128: 16 ASCII characters). */
    val edk: String = "EnstarLocalKey16"

    /** CryptLib key (up to 32 bytes) and IV (16 bytes). */
    val ENKE: String = "EnstarLocalCryptLibKey32Bytes000"
    /**
     * AES in CBC mode needs an IV of exactly 16 bytes; any other length makes cipher
     * initialisation fail.
     */
    val ENIV: String = "EnstarLocalIV016"

    /** Cipher transformation, key algorithm and digest. */
    val ENCPADD: String = "AES/CBC/PKCS5Padding"
    val ENCAE: String = "AES"
    val ENCSH25: String = "SHA-256"

    /** User name and password of the pre-login token request. */
    val AUN: String = "enstarapp"
    val AP: String = "enstarapp-secret"

    /** Nest client id and secret. */
    val nci: String = "enstar-nest-client"
    val ncs: String = "enstar-nest-secret"
}
