#!/bin/bash
# Makes the network stand-in server's files at build time (no key is committed):
# its keystore, a trust store holding its certificate, and a hosts file that maps
# every host name the app contacts to this machine (127.0.0.1, or the loopback address given).
set -e
D="$1"; IP="${2:-127.0.0.1}"; mkdir -p "$D"
HOSTS="www.instagram.com i.instagram.com instagram.com sssinstagram.com instadownloader.co igdownloader.com file-downloader.net videoinfo.example www.facebook.com facebook.com m.facebook.com web.facebook.com fb.watch standin.snaploder.test"
NEW=$(for h in $HOSTS; do echo "$IP $h"; done)
# a changed host list needs a new certificate (its names) as well as a new hosts file
if [ ! -f "$D/truststore.jks" ] || [ "$NEW" != "$(cat "$D/hosts" 2>/dev/null)" ]; then
    rm -f "$D/server.jks" "$D/standin.crt" "$D/truststore.jks"
    echo "$NEW" > "$D/hosts"
    SAN=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
    keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
        -ext "san=$SAN" -keystore "$D/server.jks" -storepass changeit -keypass changeit -noprompt >/dev/null 2>&1
    keytool -exportcert -alias standin -keystore "$D/server.jks" -storepass changeit -file "$D/standin.crt" >/dev/null 2>&1
    keytool -importcert -alias standin -file "$D/standin.crt" -keystore "$D/truststore.jks" -storepass changeit -noprompt >/dev/null 2>&1
fi
