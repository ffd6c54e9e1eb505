/*
 * Response and error callback tied to a ZappingModeFragment. On a response it XORs each character
 * with the fragment's deviceKey, and it drops errors without acting on them.
 */
package app.core;

public final class KeyXorListener implements ResponseCallback, ErrorListener2 {
    public final ZappingModeFragment holder;

    public KeyXorListener(ZappingModeFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(String response) {
        ZappingModeFragment holder = this.holder;
        try {
            String deviceKey = holder.deviceKey;
            // XOR-decodes the response with the device key; the result is not used
            if (response != null && deviceKey != null) {
                char[] keyChars = deviceKey.toCharArray();
                char[] responseChars = response.toCharArray();
                char[] decryptedArr = new char[responseChars.length];
                for (int i = 0; i < responseChars.length; ++i) {
                    // The key repeats cyclically: response character i uses key character i % key
                    // length, so with a 4-character key, index 5 pairs with key index 1.
                    decryptedArr[i] = (char) (responseChars[i] ^ keyChars[i % keyChars.length]);
                }

                new String(decryptedArr);
            }
        } catch(Exception e) {
        }

    }

    @Override
    public final void onError(LoadException2 error) {

    }
}
