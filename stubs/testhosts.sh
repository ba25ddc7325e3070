#!/usr/bin/env bash
# Stand-in for the other devices on a Wi-Fi network: test hosts in network namespaces, joined to
# this machine through a bridge (whoisbr0, 198.51.100.1/24) by veth pairs, so that a scan of
# 198.51.100.0/24 finds real ARP entries. Only these addresses are ever scanned.
# usage: testhosts.sh up [N]   (hosts 198.51.100.2 .. N+1, default 2)
#        testhosts.sh del K    (removes host 198.51.100.K)
#        testhosts.sh down     (removes everything)
set -u
br=whoisbr0
del_host() {
  ip netns del "whoishost$1" 2>/dev/null
  ip neigh flush dev $br to "198.51.100.$1" 2>/dev/null
  true
}
case "${1:-}" in
  up)
    ip link show $br >/dev/null 2>&1 || {
      ip link add $br type bridge && ip addr add 198.51.100.1/24 dev $br && ip link set $br up
    } || exit 1
    for k in $(seq 2 $(( ${2:-2} + 1 ))); do
      ip netns list | grep -qw "whoishost$k" && continue
      ip netns add "whoishost$k" &&
      ip link add "whoisv$k" type veth peer name eth0 netns "whoishost$k" &&
      ip link set "whoisv$k" master $br up &&
      ip -n "whoishost$k" link set eth0 address "52:54:00:12:34:$(printf %02x $k)" &&
      ip -n "whoishost$k" addr add "198.51.100.$k/24" dev eth0 &&
      ip -n "whoishost$k" link set eth0 up &&
      ip -n "whoishost$k" link set lo up || exit 1
    done ;;
  del) del_host "$2" ;;
  down)
    for ns in $(ip netns list | grep -o 'whoishost[0-9]*'); do del_host "${ns#whoishost}"; done
    ip link del $br 2>/dev/null; true ;;
  *) echo "usage: $0 up [N] | del K | down" >&2; exit 2 ;;
esac
