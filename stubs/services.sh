#!/usr/bin/env bash
# Starts the stand-ins of the app's servers on this machine (idempotent):
# prosody (XMPP, stubs/prosody.cfg.lua) with the seed users, rabbitmq-server (AMQP push),
# and with "rest" as first argument also the REST/file server stand-in (stubs/server) on port 80.
set -e
cd "$(dirname "$0")/.."
PCFG=/tmp/prosody/prosody.cfg.lua
export RABBITMQ_NODENAME=rabbit@localhost RABBITMQ_NODE_IP_ADDRESS=127.0.0.1
need=""
for p in aapt android-framework-res prosody rabbitmq-server; do dpkg -s $p >/dev/null 2>&1 || need="$need $p"; done
if [ -n "$need" ]; then
  [ -e /usr/sbin/policy-rc.d ] || printf '#!/bin/sh\nexit 101\n' > /usr/sbin/policy-rc.d && chmod +x /usr/sbin/policy-rc.d
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $need >/dev/null
fi
# prosody: prosodyctl drops to user prosody, so its folder and config must be theirs to read
install -d -o prosody -g prosody /tmp/prosody
install -m 644 stubs/prosody.cfg.lua $PCFG
prosodyctl --config $PCFG status >/dev/null 2>&1 || prosodyctl --config $PCFG start >/dev/null 2>&1 \
  || { cat /tmp/prosody/prosody.*; exit 1; }
python3 -c 'import json,sys
for u in json.load(open("stubs/server/seed.json"))["users"]: print(u["phonenumber"], u["pass"])' |
while read -r phone pwd; do prosodyctl --config $PCFG register "$phone" openfire.school.example "$pwd"; done
prosodyctl --config $PCFG register admin openfire.school.example admin # the back office, whose messages the app drops
for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null && break; sleep 0.2; done
# rabbitmq: a second -detached while running deletes the pid file, hence the ping guard
rabbitmq-diagnostics -q ping >/dev/null 2>&1 || rabbitmq-server -detached
rabbitmqctl -q wait --timeout 120 /var/lib/rabbitmq/mnesia/$RABBITMQ_NODENAME.pid >/dev/null
rabbitmqctl -q add_user YOUR_USERNAME YOUR_PASSWORD >/dev/null 2>&1 || rabbitmqctl -q change_password YOUR_USERNAME YOUR_PASSWORD
rabbitmqctl -q set_permissions -p / YOUR_USERNAME '.*' '.*' '.*'
if [ "$1" = rest ]; then
  mvn -q -o test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
  (exec java -cp "target/test-classes:$(cat target/cp.txt)" stub.server.SchoolServer 80 stubs/server/seed.json > target/server.log 2>&1 &)
  for i in $(seq 100); do (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null && break; sleep 0.2; done
  echo "REST stand-in on :80 and :22122 (log: target/server.log)"
fi
echo "prosody on :5222, rabbitmq on :5672"
